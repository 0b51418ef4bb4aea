/*
 * Shows a list of comments under a single header in a RecyclerView: one header row with a comment
 * count, a notification switch and sort choices, then one row per comment. submitDataList diffs
 * the new list against the current one, swaps it into dataList and lets DiffUtil trigger the
 * rebinds. Each row's layout resource id doubles as its view type, which selects both the holder
 * class and how the row's item is cast. Holders only render state and forward taps, votes, switch
 * changes and sort changes to the CommentsAdapterListeners they are given. The LocalStorageDao is
 * used only to tell whether the current user has voted.
 */
package ru.velvobex.android.ui.screens.comments.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.util.Date

import ru.velvobex.android.R
import ru.velvobex.android.components.page.CustomWebView
import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.android.utils.extenstions.getAttributeColor
import ru.velvobex.android.utils.extenstions.dpToPx
import ru.velvobex.android.utils.extenstions.loadImageRound
import ru.velvobex.android.utils.extenstions.setHtmlText
import ru.velvobex.android.utils.extenstions.setMargins
import ru.velvobex.logic.domain.CommentsSort
import ru.velvobex.logic.extenstions.getFormatted
import ru.velvobex.logic.extenstions.toDate
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.network.model.Comment
import ru.velvobex.logic.utils.UrlUtils

/**
 * isRecipe is passed only to the header holder for subscription callbacks, and fontScale is added
 * to the comment text size in every comment row.
 */
class CommentsAdapter(
    private val isRecipe: Boolean,
    private val fontScale: Float,
    private val commentsAdapterListener: CommentsAdapterListeners,
    private val localStorageDao: LocalStorageDao
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole on each submit and read by every adapter callback, so position lookups
     * always reflect the last submitted list.
     */
    private var dataList: MutableList<BaseItem> = mutableListOf()

    fun submitDataList(newDataList: List<BaseItem>) {
        // The diff must compare the old list with the new one before dataList is reassigned,
        // otherwise both sides would be the new data.
        val postDiffUtilCallback = PostsDiffUtil(dataList, newDataList)
        val diffResult = DiffUtil.calculateDiff(postDiffUtilCallback)
        // Takes a new list, so later changes to the caller's list do not reach the adapter, though
        // the items themselves are shared.
        dataList = newDataList.map { it }.toMutableList()
        // Dispatch comes after the assignment because the notify calls can make RecyclerView call
        // getItemCount and onBindViewHolder, which must already see the new list.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Returns a layout id instead of a small integer, so onCreateViewHolder can inflate the view
     * type directly.
     */
    override fun getItemViewType(position: Int): Int {
        return when (dataList[position]) {
            is HeaderListItem -> R.layout.item_header_comments
            else -> R.layout.item_comment
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_comment -> {
                // Inflating without attaching to parent lets RecyclerView add the view itself
                // while still using the parent's layout params.
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                CommentsViewHolder(view)
            }
            R.layout.item_header_comments -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                HeaderViewHolder(isRecipe, view)
            }
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Any entry that is not a HeaderListItem is expected to hold a Comment in item;
            // anything else fails this cast.
            R.layout.item_comment -> (holder as CommentsViewHolder).bind(
                dataList[position].item as Comment,
                fontScale,
                commentsAdapterListener,
                localStorageDao
            )
            R.layout.item_header_comments -> (holder as HeaderViewHolder).bind(
                dataList[position].item as HeaderItem,
                commentsAdapterListener
            )
        }
    }

    /**
     * Walks the whole list and keeps the index of the last Comment whose id matches, or returns -1
     * if none matches or the list is empty. Header entries are skipped. For example, a header at 0
     * and the matching comment at 3 gives 3.
     */
    fun scrollIfNeed(commentId: Int): Int {
        var idx = -1
        return dataList.onEachIndexed { i, item ->
            when (val value = item.item)
            {
                is Comment -> if (value.id == commentId)
                {
                    idx = i
                }
            }

        }.run {
            idx
        }
    }

    /**
     * Rows are recycled, so bind resets every view it touches: visibility, listeners, text,
     * backgrounds and the divider container.
     */
    class CommentsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Wraps the given embed markup in a minimal HTML page whose CSS stretches any iframe
         * absolutely over the whole WebView, so the video fills the row.
         */
        private fun scaleIframeToScreenSize(ifFrame: String): String =
            """
                <!DOCTYPE html>
                <html>
                <head>
                <meta charset="UTF-8">
                <meta name="viewport" content="width=device-width, initial-scale=1.0">
                <body>
                <div>$ifFrame</div>
                </body>
                <style>
                    iframe {
                        left:0;
                        top:0;
                        height:100%;
                        width:100%;
                        position:absolute;
                    }
                </style>
                </head>
                </html>
            """

        fun bind(
            comment: Comment,
            fontScale: Float,
            commentsAdapterListener: CommentsAdapterListeners,
            localStorageDao: LocalStorageDao
        ) {
            // When the content equals this literal, the more, reply, up and karma controls are
            // hidden, but the text is still shown.
            val removedComment = comment.content == "Комментарий удален"
            with(itemView) {
                findViewById<ImageView>(R.id.iv_more).visibility = if (!removedComment) View.VISIBLE else View.GONE
                findViewById<Button>(R.id.btn_reply).visibility = if (!removedComment) View.VISIBLE else View.GONE
                findViewById<ImageView>(R.id.iv_up).visibility = if (!removedComment) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.comment_positive_karma).visibility =
                    if (!removedComment) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.comment_negative_karma).visibility =
                    if (!removedComment) View.VISIBLE else View.GONE
                // Clears dividers added by an earlier bind of this recycled row before setLevels
                // adds the ones for this comment.
                findViewById<LinearLayout>(R.id.comment_parent_container).removeAllViews()
                findViewById<ImageView>(R.id.iv_more).setOnClickListener {
                    commentsAdapterListener.onMoreClicked(comment = comment)
                }
                findViewById<ImageView>(R.id.iv_up).setOnClickListener {
                    commentsAdapterListener.onClickUp(comment = comment)
                }
                findViewById<Button>(R.id.btn_reply).setOnClickListener {
                    commentsAdapterListener.onReplyClicked(comment)
                }
                findViewById<TextView>(R.id.tv_author).text = comment.author
                findViewById<ImageView>(R.id.iv_avatar).loadImageRound(comment.avatar, R.drawable.ic_def_user)
                findViewById<ImageView>(R.id.comment_image_attachment).visibility =
                    if (comment.files?.isNotEmpty() == true) View.VISIBLE else View.GONE
                // An empty content string hides the text view. The text itself is set later in
                // setMainContent.
                findViewById<TextView>(R.id.comment_content).visibility =
                    if (comment.content != "") View.VISIBLE else View.GONE
                // Unit 1 is TypedValue.COMPLEX_UNIT_SP, so a fontScale of 2 gives 14sp. The same
                // value is also added as extra line spacing in pixels.
                findViewById<TextView>(R.id.comment_content).setTextSize(1, (12 + fontScale))
                findViewById<TextView>(R.id.comment_content)
                    .setLineSpacing(fontScale, 1.0f)


                findViewById<ImageView>(R.id.comment_image_attachment).layout(0, 0, 0, 0)
                if (comment.files?.isNotEmpty() == true) {
                    // Only the last file is shown, loaded from the URL built by
                    // UrlUtils.makeTalkerUrl and decoded at a requested size of 1200 by 1000.
                    Glide.with(context).load(
                        UrlUtils.makeTalkerUrl(comment.files!!.last().path)
                    )
                        .apply(RequestOptions.overrideOf(1200, 1000))
                        .into(findViewById<ImageView>(R.id.comment_image_attachment))
                }
                findViewById<CustomWebView>(R.id.comment_video_attachment).visibility =
                    if (comment.videos!!.isNotEmpty()) View.VISIBLE else View.GONE

                // Only the first video entry is rendered. It is loaded as inline HTML, not as a
                // URL.
                if (comment.videos!!.isNotEmpty()) {
                    val data = scaleIframeToScreenSize(comment.videos!!.first())
                    findViewById<CustomWebView>(R.id.comment_video_attachment)
                        .loadData(data, "text/html", "UTF-8")
                    // textZoom 100 keeps the embedded page from following the system font scale.
                    // JavaScript and DOM storage are turned on for the embedded player.
                    findViewById<CustomWebView>(R.id.comment_video_attachment).settings.textZoom = 100
                    findViewById<CustomWebView>(R.id.comment_video_attachment).settings.javaScriptEnabled = true
                    findViewById<CustomWebView>(R.id.comment_video_attachment).settings.domStorageEnabled = true

                }


                // These run after the views above are set up, and setLevels depends on the
                // container having been cleared.
                setMainContent(comment)
                configureCommentKarma(comment, commentsAdapterListener, localStorageDao)
                setLevels(comment)
            }
        }

        // Adds one divider line per nesting level, at most three.
        private fun View.setLevels(comment: Comment) {
            if (comment.level > 0) {
                kotlin.sequences.generateSequence(1) { it + 1 }.takeWhile {
                    it <= comment.level
                }.forEach {
                    // forEach on a sequence is inline, so this return leaves setLevels itself.
                    // With level 5, dividers are added for 1, 2 and 3, and then it stops.
                    if (it > 3) return
                    View(itemView.context).apply {
                        // Each divider is 2dp wide and as tall as the container, with a bottom
                        // margin, and is coloured from the theme's divider attribute.
                        layoutParams = ViewGroup.MarginLayoutParams(
                            2.dpToPx(itemView.context),
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        setMargins(bottom = 16)
                        setBackgroundColor(itemView.context.getAttributeColor(R.attr.lh_colorDivider))
                        itemView.findViewById<LinearLayout>(R.id.comment_parent_container).addView(this)
                    }
                }
            }
        }

        private fun configureCommentKarma(
            comment: Comment,
            commentsAdapterListener: CommentsAdapterListeners,
            localStorageDao: LocalStorageDao
        ) {
            with(itemView) {
                val likes = comment.likes
                val dislikes = comment.disLikes
                // With no stored user, or an empty wpId, neither vote is highlighted.
                val wpId = localStorageDao.user?.wpId
                val isLiked = !wpId.isNullOrEmpty() && comment.likesList.contains(wpId)
                val isDisliked = !wpId.isNullOrEmpty() && comment.disLikesList.contains(wpId)
                // Counts are shown with a sign prefix. A zero or negative count shows only the
                // bare sign, for example 3 likes gives +3.
                findViewById<TextView>(R.id.comment_positive_karma).text = if (likes > 0) "+$likes" else "+"
                findViewById<TextView>(R.id.comment_negative_karma).text = if (dislikes > 0) "-$dislikes" else "-"
                // Both branches set the background and the colour, because a recycled row may
                // still carry the highlighted style from another comment.
                if (isDisliked) {
                    findViewById<TextView>(R.id.comment_negative_karma).background =
                        ContextCompat.getDrawable(context, R.drawable.karma_negative_button_round)
                    findViewById<TextView>(R.id.comment_negative_karma).setTextColor(
                        ContextCompat.getColor(context, R.color.colorWhite)
                    )
                } else {
                    findViewById<TextView>(R.id.comment_negative_karma).background =
                        ContextCompat.getDrawable(context, R.drawable.bg_vote_passive)
                    findViewById<TextView>(R.id.comment_negative_karma).setTextColor(
                        ContextCompat.getColor(context, R.color.colorDislikes)
                    )
                }
                if (isLiked) {
                    findViewById<TextView>(R.id.comment_positive_karma).background =
                        ContextCompat.getDrawable(context, R.drawable.karma_positive_button_round)
                    findViewById<TextView>(R.id.comment_positive_karma).setTextColor(
                        ContextCompat.getColor(context, R.color.colorWhite)
                    )
                } else {
                    findViewById<TextView>(R.id.comment_positive_karma).background =
                        ContextCompat.getDrawable(context, R.drawable.bg_vote_passive)
                    findViewById<TextView>(R.id.comment_positive_karma).setTextColor(
                        ContextCompat.getColor(context, R.color.colorLikes)
                    )
                }
                // Both buttons report to the same callback, and isLike tells which one was
                // pressed. The adapter does not change the counts itself.
                findViewById<TextView>(R.id.comment_positive_karma).setOnClickListener {
                    commentsAdapterListener.onClickKarma(isLike = true, comment = comment)
                }
                findViewById<TextView>(R.id.comment_negative_karma).setOnClickListener {
                    commentsAdapterListener.onClickKarma(isLike = false, comment = comment)
                }
            }
        }

        private fun setMainContent(comment: Comment) {
            with(itemView) {
                // If the date cannot be parsed, the current time is used, which falls into the
                // first branch below.
                val date = comment.dateFront.toDate("yyyy-MM-dd HH:mm:ss") ?: Date()
                val currentDate = Date()
                // Milliseconds elapsed since local midnight today.
                val time = currentDate.time - Date(
                    currentDate.year,
                    currentDate.month, currentDate.date,
                    0, 0
                ).time

                // Age of the comment in milliseconds.
                val day = currentDate.time - date.time
                val domesticTime = date.getFormatted("dd.MM.yyyy HH:mm")
                val dateWithTime = date.getFormatted("HH:mm")
                // Example at 15:00, where time is 54,000,000: a comment 5 minutes old takes the
                // first branch (under 600,000 ms). One posted at 09:00 is 21,600,000 old, which is
                // less than time, so it gets the today label. One from yesterday 20:00 is
                // 68,400,000 old, under time plus one day, so it gets the one-day label. Anything
                // older than three midnights back shows the full date.
                val resultDate = when {
                    currentDate.time < date.time + 600_000 -> "Только что"
                    day < time -> "Сегодня в $dateWithTime"
                    day < (time + 86_400_000) -> "1 день назад $dateWithTime"
                    day < (time + 172_800_000) -> "2 дня назад $dateWithTime"
                    day < (time + 259_200_000) -> "3 дня назад $dateWithTime"
                    else -> domesticTime
                }
                // When comment.updated is true, a fixed suffix is appended to the relative date.
                findViewById<TextView>(R.id.tv_date).text =
                    if (comment.updated) "$resultDate (Изменено)" else resultDate
                val contant = findViewById<TextView>(R.id.comment_content)
                contant.setHtmlText(comment.content)
            }
        }


    }

    /**
     * isRecipe is not used for display. It is only passed back in handleSubscription.
     */
    class HeaderViewHolder(private val isRecipe: Boolean, view: View) : RecyclerView.ViewHolder(view) {

        fun bind(headerItem: HeaderItem, commentsAdapterListener: CommentsAdapterListeners){
            // A zero count uses a fixed string, and every other count uses the plural resource.
            if(headerItem.commentsCount == 0) {
                itemView.findViewById<TextView>(R.id.tv_comments_count).text = "Комментариев нет"
            } else {
                // getQuantityString picks the plural form for the count and also formats the count
                // into the text.
                itemView.findViewById<TextView>(R.id.tv_comments_count).text = itemView.rootView.resources.getQuantityString(
                    R.plurals.comments_count, headerItem.commentsCount, headerItem.commentsCount)
            }



            // The old listener is removed first so that setting isChecked from data does not
            // report a subscription change.
            itemView.findViewById<SwitchCompat>(R.id.switch_notification).setOnCheckedChangeListener(null)
            itemView.findViewById<SwitchCompat>(R.id.switch_notification).isChecked = headerItem.isSubscribed
            itemView.findViewById<SwitchCompat>(R.id.switch_notification).setOnCheckedChangeListener { _, isChecked ->
                commentsAdapterListener.handleSubscription(isRecipe, isChecked)
            }

            // Any sort other than trending checks the order button.
            if(headerItem.sort == CommentsSort.trending){
                itemView.findViewById<RadioButton>(R.id.rb_better).isChecked = true
            } else {
                itemView.findViewById<RadioButton>(R.id.rb_order).isChecked = true
            }

            // Only the two known button ids are mapped to a sort, trending and oldest. Other ids
            // are ignored.
            itemView.findViewById<RadioGroup>(R.id.rg_sort).setOnCheckedChangeListener { _, checkedId ->
                when(checkedId) {
                    R.id.rb_better -> {
                        commentsAdapterListener.setSort(CommentsSort.trending)
                    }
                    R.id.rb_order  -> {
                        commentsAdapterListener.setSort(CommentsSort.oldest)
                    }
                }
            }
        }
    }
}
