/*
 * Binds one smart feed row in a RecyclerView: it sets side margins, shows the category title,
 * fills five fixed post slots and wires a trailing slot that opens the whole category. A post slot
 * is filled only when the entry at that index in item.data exists and isValid() returns true.
 * Otherwise the slot is set to GONE. Because holders are reused, every slot is explicitly set
 * visible or hidden on each bind. Clicks are logged through the injected logger before navigating.
 * Last, the horizontal scroll is moved to the offset stored in item.scrollItem.
 */
package ru.velvobex.android.components.smartFeed

import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.velvobex.android.R
import ru.velvobex.android.ui.custom.MyHorizontallScrollView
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

class SmartFeedHolder(itemView: View, private val logger: ILogger) : RecyclerView.ViewHolder(itemView) {

    /**
     * When viewCard is true the left margin drops from 16 to 0, while the right margin stays 16.
     * fontScale only affects the size of the post titles.
     */
    fun bind(item: SmartFeed, fontScale: Float, viewCard:Boolean) {
        if (!viewCard) {
            itemView.setMargins(left = 16, right = 16)
        } else {
            itemView.setMargins(left = 0, right = 16)
        }

        itemView.findViewById<TextView>(R.id.smart_feed_title).apply {
            this.text = item.titleCat
        }

        itemView.findViewById<LinearLayout>(R.id.smart_feed_content).apply {
            // getOrNull keeps a short data list from throwing: with three entries, feed_4 and
            // feed_5 are hidden. Each valid entry is cast to Post.
            if(item.data.getOrNull(0)?.isValid() == true){
                initPostItem(this.findViewById<View>(R.id.feed_1), item.data[0] as Post, fontScale)
            }else{
                this.findViewById<View>(R.id.feed_1).visibility = View.GONE
            }

            if(item.data.getOrNull(1)?.isValid() == true){
                initPostItem(this.findViewById<View>(R.id.feed_2), item.data[1] as Post, fontScale)
            }else{
                this.findViewById<View>(R.id.feed_2).visibility = View.GONE
            }

            if(item.data.getOrNull(2)?.isValid() == true){
                initPostItem(this.findViewById<View>(R.id.feed_3), item.data[2] as Post, fontScale)
            }else{
                this.findViewById<View>(R.id.feed_3).visibility = View.GONE
            }

            if(item.data.getOrNull(3)?.isValid() == true){
                initPostItem(this.findViewById<View>(R.id.feed_4), item.data[3] as Post, fontScale)
            }else{
                this.findViewById<View>(R.id.feed_4).visibility = View.GONE
            }

            if(item.data.getOrNull(4)?.isValid() == true){
                initPostItem(this.findViewById<View>(R.id.feed_5), item.data[4] as Post, fontScale)
            }else{
                this.findViewById<View>(R.id.feed_5).visibility = View.GONE
            }

            // The end slot is bound on every call, whatever the number of posts.
            initEndItem(this.findViewById<View>(R.id.feed_6), item)
        }

        itemView.findViewById<MyHorizontallScrollView>(R.id.smart_feed_scroll).apply {
            // Restores the saved horizontal offset, with y fixed at 0, so a reused holder does not
            // keep the previous row's position.
            this.scrollTo( item.scrollItem, 0)
        }
    }

    private fun initPostItem(container: View, post: Post, fontScale: Float){
        // Must be reset here because a reused holder may have hidden this slot on an earlier bind.
        container.visibility = View.VISIBLE

        container.setOnClickListener{
            logger.logEvent(Category.SMART_FEED_OPEN)
            // blank == 1 opens post.link outside the app. Any other value opens the in-app page by
            // post id, tagged with the SMART_FEED action text.
            if(post.blank == 1){
                val uri: Uri = Uri.parse(post.link)
                OpenLinks.openExternalLink(uri, itemView.context)
            }else{
                NavigationActions.openPage(itemView, post.id, Action.SMART_FEED.text)
            }
        }

        // The size is 8 + 2 × fontScale dip, so a scale of 1.0 gives 10 dip and 1.5 gives 11 dip.
        container.findViewById<TextView>(R.id.tv_title).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8 + 2 * fontScale)
        container.findViewById<TextView>(R.id.tv_title).text =  post.title
        // Viewed posts are dimmed to 0.6. The else branch restores 1 so that a reused view does
        // not stay dimmed.
        if(post.viewed){
            container.findViewById<TextView>(R.id.tv_title).alpha = 0.6f
        }else {
            container.findViewById<TextView>(R.id.tv_title).alpha = 1f
        }
        container.findViewById<ImageView>(R.id.iv_thumbnail).apply {
            // Passes the cover URL, the default thumbnail drawable and 4 dp converted to pixels
            // for this context.
            loadImage(post.listCover, R.drawable.ic_thubnail_default, 4.dpToPx(itemView.context))
        }
    }

    private fun initEndItem(container: View, smartFeed: SmartFeed){
        // Logs SMART_FEED_CAT, then opens the category screen with the feed's id, name and slug.
        container.setOnClickListener{
            logger.logEvent(Category.SMART_FEED_CAT)
            NavigationActions.openSelectCat(it,smartFeed.id, smartFeed.name, smartFeed.slug)
        }
    }
}
