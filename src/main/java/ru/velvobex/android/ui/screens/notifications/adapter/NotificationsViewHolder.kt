/*
 * Binds one notification row by filling avatar, sender and time, and a Russian sentence built from
 * event type, post type and like state with the post title in bold. The background depends on the
 * read flag, and a tap on the row opens the post. Text size follows the stored font size setting.
 */
package ru.velvobex.android.ui.screens.notifications.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.TypedValue
import kotlinx.android.synthetic.main.item_notification_replay.view.*
import ru.velvobex.android.R
import ru.velvobex.android.databinding.ItemNotificationReplayBinding
import ru.velvobex.android.ui.screens.notifications.logic.NotificationsListener
import ru.velvobex.android.ui.screens.posts.adapter.view_holders.BaseViewHolder
import ru.velvobex.android.utils.extenstions.getAttributeColor
import ru.velvobex.android.utils.extenstions.loadImage
import ru.velvobex.logic.domain.Notification
import ru.velvobex.logic.local.LocalStorageDao

class NotificationsViewHolder(
    binding: ItemNotificationReplayBinding,
    private val listener: NotificationsListener,
    private val localStorageDao: LocalStorageDao
) : BaseViewHolder<ItemNotificationReplayBinding, NotificationListItem>(binding) {

    override fun onBind(item: NotificationListItem) {
        val notification = item.item
        // Read notifications get the normal list background and unread ones the highlight colour,
        // both resolved from theme attributes.
        val bgColor = if (notification.isRead) {
            R.attr.lh_colorBackgroundCardsAndLists
        } else {
            R.attr.lh_color_bg_item_notification
        }
        with(binding.root) {
            avatar.loadImage(notification.avatar)
            name.text = notification.fromUser
            time.text = notification.time
            replay.text = getTextByType(notification)
            // Size grows 2 dp per font size step; for example, fontSize 2 gives 12 + 4 = 16 dp.
            replay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (12 + 2 * localStorageDao.fontSize).toFloat())

            this.setBackgroundColor(context.getAttributeColor(bgColor))
            // The whole row is the click target, and it hands the bound notification itself to the
            // listener.
            setOnClickListener {
                listener.openPost(notification)
            }
        }
    }

    /**
     * Any unknown event gives an empty string, so the row shows no sentence and no title.
     */
    private fun getTextByType(notification: Notification): CharSequence = when (notification.event) {
        "comment_publish" ->
            getBoldText(
                notification,
                "Оставил(а) комментарий к ${getName(notification)} "
            )
        "comment_reply" ->
            getBoldText(
                notification,
                "Ответил(а) вам под ${getName(notification)} "
            )
        "comment_rated" ->
            getBoldText(
                notification,
                "Поставил(а) ${getLikeState(notification)} вашему комментарию к ${getName(notification)} "
            )
        else -> ""
    }

    /**
     * Dative nouns follow "к" and instrumental nouns follow "под", matching the phrases in
     * getTextByType; any postType other than recipe takes the article word.
     */
    private fun getName(notification: Notification) = when (notification.event) {
        "comment_publish", "comment_rated" -> {
            if (notification.postType == "recipe")
                "рецепту"
            else
                "статье"
        }
        "comment_reply" -> {
            if (notification.postType == "recipe")
                "рецептом"
            else
                "статьей"
        }
        else -> ""
    }

    /**
     * Any value other than 1 or 0 yields an empty string, which leaves a double space between
     * "Поставил(а)" and "вашему".
     */
    private fun getLikeState(notification: Notification) = when (notification.likeState) {
        1 -> "+1"
        0 -> "-1"
        else -> ""
    }

    private fun getBoldText(notification: Notification, mainText: String): SpannableStringBuilder {
        val span = SpannableStringBuilder().append(mainText)
        val boldSpan = StyleSpan(Typeface.BOLD)
        // The title's start offset is recorded before appending it, so the bold span covers only
        // the title and never the prefix sentence.
        val postBegin = span.length
        span.append(notification.postTitle)
        span.setSpan(boldSpan, postBegin, span.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return span
    }
}
