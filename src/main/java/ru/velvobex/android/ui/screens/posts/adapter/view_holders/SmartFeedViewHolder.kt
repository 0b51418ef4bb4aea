/*
 * Binds one smart feed entry into a horizontal strip made of a title, five post slots and a
 * closing slot. Slots one to five each read the same index of the feed's post list. A post that
 * exists and passes isValid() is shown with its title, thumbnail and click handling, and a missing
 * or invalid one hides its slot. The closing slot opens the feed's category, and the strip is then
 * scrolled to the feed's stored offset. Opening a post first logs an event, then either hands the
 * link to an external opener or navigates in-app.
 */
package ru.velvobex.android.ui.screens.posts.adapter.view_holders

import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ru.velvobex.android.R
import ru.velvobex.android.databinding.ItemPostSmartBinding
import ru.velvobex.android.ui.custom.MyHorizontallScrollView
import ru.velvobex.android.ui.screens.posts.adapter.data.SmartFeedListItem
import ru.velvobex.android.utils.NavigationActions
import ru.velvobex.android.utils.OpenLinks
import ru.velvobex.android.utils.extenstions.dpToPx
import ru.velvobex.android.utils.extenstions.loadImage
import ru.velvobex.android.utils.extenstions.setMargins
import ru.velvobex.android.utils.logger.Action
import ru.velvobex.android.utils.logger.Category
import ru.velvobex.android.utils.logger.ILogger
import ru.velvobex.logic.domain.SmartFeed
import ru.velvobex.logic.local.db.model.Post

class SmartFeedViewHolder(
    binding: ItemPostSmartBinding,
    private val logger: ILogger,
    private val fontScale: Float,
    @Suppress("unused") private val viewCard: Boolean
) : BaseViewHolder<ItemPostSmartBinding, SmartFeedListItem>(binding) {
    override fun onBind(item: SmartFeedListItem) = with(binding.root) {
        // The cast throws if the list item holds anything other than a SmartFeed.
        val smartFeed = item.item as SmartFeed

        this.setMargins(left = 0, right = 8)

        findViewById<TextView>(R.id.smart_feed_title).text = smartFeed.titleCat

        findViewById<LinearLayout>(R.id.smart_feed_content).run {
            // getOrNull keeps a list shorter than five from throwing. Both branches set
            // visibility, so a slot hidden on an earlier bind becomes visible again when a valid
            // post arrives.
            smartFeed.data.getOrNull(0)?.takeIf { it.isValid() }?.let {
                val feed1 = this.findViewById<View>(R.id.feed_1)
                initPostItem(feed1, smartFeed.data[0], fontScale)
            } ?: run {
                this.findViewById<View>(R.id.feed_1).visibility = View.GONE
            }

            smartFeed.data.getOrNull(1)?.takeIf { it.isValid() }?.let {
                val feed2 = this.findViewById<View>(R.id.feed_2)
                initPostItem(feed2, smartFeed.data[1], fontScale)
            } ?: run {
                this.findViewById<View>(R.id.feed_2).visibility = View.GONE
            }

            smartFeed.data.getOrNull(2)?.takeIf { it.isValid() }?.let {
                val feed3 = this.findViewById<View>(R.id.feed_3)
                initPostItem(feed3, smartFeed.data[2], fontScale)
            } ?: run {
                this.findViewById<View>(R.id.feed_3).visibility = View.GONE
            }

            smartFeed.data.getOrNull(3)?.takeIf { it.isValid() }?.let {
                val feed4 = this.findViewById<View>(R.id.feed_4)
                initPostItem(feed4, smartFeed.data[3], fontScale)
            } ?: run {
                this.findViewById<View>(R.id.feed_4).visibility = View.GONE
            }

            smartFeed.data.getOrNull(4)?.takeIf { it.isValid() }?.let {
                val feed5 = this.findViewById<View>(R.id.feed_5)
                initPostItem(feed5, smartFeed.data[4], fontScale)
            } ?: run {
                this.findViewById<View>(R.id.feed_5).visibility = View.GONE
            }

            // The sixth slot is wired for every feed and is not hidden here, whatever the post
            // count.
            val feed6 = this.findViewById<View>(R.id.feed_6)
            initEndItem(feed6, smartFeed)
        }

        // The horizontal offset comes from scrollItem, and the vertical offset is always 0.
        findViewById<MyHorizontallScrollView>(R.id.smart_feed_scroll).scrollTo(smartFeed.scrollItem, 0)
    }

    private fun initPostItem(view: View, post: Post, fontScale: Float) {
        view.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tv_title).run {
            text = post.title
            // Viewed posts are drawn at 60% opacity.
            alpha = if (post.viewed) 0.6f else 1f
            // Text size grows with the font scale: a scale of 1.0 gives 10 dip, and 1.5 gives 11
            // dip.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, (8f + (2f * fontScale)))
        }
        view.findViewById<ImageView>(R.id.iv_thumbnail).loadImage(post.listCover, R.drawable.ic_thubnail_default, 4.dpToPx(itemView.context))

        view.setOnClickListener {
            logger.logEvent(Category.SMART_FEED_OPEN)
            // Only a blank value of exactly 1 opens post.link outside the app. Every other value
            // opens the post's page in-app, tagged with the smart feed action text.
            if (post.blank == 1) {
                val uri = Uri.parse(post.link)
                OpenLinks.openExternalLink(uri, itemView.context)
            } else {
                NavigationActions.openPage(itemView, post.id, Action.SMART_FEED.text)
            }
        }
    }

    private fun initEndItem(view: View, smartFeed: SmartFeed) {
        // The click logs the category event before opening category selection for this feed's id,
        // name and slug.
        view.setOnClickListener {
            logger.logEvent(Category.SMART_FEED_CAT)
            NavigationActions.openSelectCat(it, smartFeed.id, smartFeed.name, smartFeed.slug)
        }
    }
}
