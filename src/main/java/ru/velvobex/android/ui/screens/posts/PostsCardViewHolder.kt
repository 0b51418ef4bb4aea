/*
 * Fills one post card in a RecyclerView list from a Post record and routes the card's taps to a
 * PostsAdapterListener. bind sets the texts, visibility, font sizes and cover image, and attaches
 * the click handlers. It reads and writes the post's favorite flag through the default Realm
 * instance, so the favorite icon shows the stored state rather than only the passed object. After
 * a favorite tap, the database and the icon change only when the listener accepts the change.
 */
package ru.velvobex.android.ui.screens.posts

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import io.realm.Realm
import io.realm.kotlin.where

import java.util.Date

import kotlin.io.use

import ru.velvobex.android.R
import ru.velvobex.android.ui.screens.posts.list.PostsAdapterListener
import ru.velvobex.android.utils.extenstions.getAttributeColor
import ru.velvobex.android.utils.extenstions.setHtmlText
import ru.velvobex.logic.extenstions.getDaysDifference
import ru.velvobex.logic.extenstions.getFormatted
import ru.velvobex.logic.local.db.model.Post

class PostsCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * fontScale raises the title and subtitle sizes by 2sp per unit. fromFavorite turns off the
     * dimming that marks viewed posts.
     */
    fun bind(post: Post, listener: PostsAdapterListener, fontScale: Float, fromFavorite: Boolean = false) {
        itemView.findViewById<TextView>(R.id.tv_term_first).setOnClickListener {
            listener.openCategorySelected(post.terms[0]?.id ?: 0, post)
        }
        itemView.findViewById<TextView>(R.id.tv_term_second).setOnClickListener {
            listener.openCategorySelected(post.terms[1]?.id ?: 0, post)
        }
        if (post.terms.size > 0) {
            itemView.findViewById<TextView>(R.id.tv_term_first).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_term_first).text = post.terms.first()?.name
        } else
            itemView.findViewById<TextView>(R.id.tv_term_first).visibility = View.GONE
        // A blank value of 1 hides the comment counter. Any other value shows it.
        itemView.findViewById<TextView>(R.id.tv_comments).visibility = if (post.blank == 1) View.GONE else View.VISIBLE
        // A post whose author is the literal "Партнерский" gets that same literal as its first
        // term label, and its second term, author and date are hidden. Every other post makes them
        // visible again, because the holder may have been recycled from a partner card.
        if (post.author == "Партнерский") {
            itemView.findViewById<TextView>(R.id.tv_term_first).text = "Партнерский"
            itemView.findViewById<TextView>(R.id.tv_term_second).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.post_item_author).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_date).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.tv_term_second).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.post_item_author).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_date).visibility = View.VISIBLE
        }

        itemView.findViewById<TextView>(R.id.post_item_title).setHtmlText(post.title)
        // With fontScale 1 the title is 18 + 2 = 20sp.
        itemView.findViewById<TextView>(R.id.post_item_title).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18 + 2 * fontScale)
        // Viewed posts are drawn at 60% opacity, except on the favorites list. Both branches set
        // alpha so that a recycled holder does not keep an old value.
        if (post.viewed && !fromFavorite)
            itemView.findViewById<TextView>(R.id.post_item_title).alpha = 0.6f
        else
            itemView.findViewById<TextView>(R.id.post_item_title).alpha = 1f
        itemView.findViewById<TextView>(R.id.post_item_author).text = post.author

        val days = post.date.getDaysDifference(Date())
        var formattedDate = ""
        println(days)
        // Worked cases: days 0 shows only the time, days 1 shows the literal, and days 2 through
        // 365 show the day and month name. Anything else, such as 400 or a negative value, also
        // shows the year.
        when {
            days==0 -> formattedDate = post.date.getFormatted("HH:mm")
            days==1 -> formattedDate = "вчера"
            2 <= days && 365 >= days -> formattedDate = post.date.getFormatted("d MMMM")
            else -> formattedDate = post.date.getFormatted("d MMM yyyy")
        }
        itemView.findViewById<TextView>(R.id.tv_date).text = formattedDate
        itemView.findViewById<TextView>(R.id.tv_detail).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 + 2 * fontScale)
        // An empty subtitle hides the detail line entirely, so it takes no space.
        if (post.subTitle != "") {
            itemView.findViewById<TextView>(R.id.tv_detail).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_detail).text = post.subTitle
        } else
            itemView.findViewById<TextView>(R.id.tv_detail).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.tv_comments).text = post.comments

        // This runs after the partner branch, so for non-partner posts it hides the second term
        // again when there are not exactly two terms.
        if (post.terms.size == 2)
            itemView.findViewById<TextView>(R.id.tv_term_second).text = post.terms.get(1)?.name
        else
            itemView.findViewById<TextView>(R.id.tv_term_second).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.post_item_title).setTextColor(itemView.context.getAttributeColor(R.attr.lh_colorText))
        // A cover image and the divider never show together. The divider appears only when the
        // cover URL is empty.
        if (post.postCover != "") {
            itemView.findViewById<ImageView>(R.id.post_image).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.view_divider).visibility = View.GONE
            // Glide loads the cover with a 10000 ms timeout, center-cropped into the card's image
            // view.
            Glide.with(itemView.context)
                    .setDefaultRequestOptions(RequestOptions().timeout(10000))
                    .load(post.postCover)
                    .centerCrop()
                    .into(itemView.findViewById<ImageView>(R.id.post_image))
        } else {
            itemView.findViewById<View>(R.id.view_divider).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.post_image).visibility = View.GONE
        }
        // The icon is drawn from the Realm copy of the post, which can differ from the favorite
        // flag on the bound object.
        renderFavorite(itemView.context, updateWithRealm(post))
        itemView.findViewById<TextView>(R.id.tv_favorite).setOnClickListener {
            // The new state is the opposite of the currently stored one. If the listener's
            // setFavorite returns false, neither Realm nor the icon changes.
            val favNeed = !updateWithRealm(post)
            if (listener.setFavorite(post, favNeed)) {
                setWithRealm(post, favNeed)
                renderFavorite(itemView.context, favNeed)
            }
        }
        itemView.findViewById<TextView>(R.id.tv_comments).setOnClickListener {
            listener.clickComment(post)
        }
        itemView.findViewById<TextView>(R.id.tv_share).setOnClickListener {
            listener.clickShare(post)
        }
        // The title is dimmed at once on tap so the card looks viewed before the list reloads.
        // Favorites keep full opacity.
        itemView.setOnClickListener {
            if (!fromFavorite)
                itemView.findViewById<TextView>(R.id.post_item_title).alpha = 0.6f
            listener.clickItem(post)
        }
    }

    /**
     * Returns the stored favorite flag of the post with the same id. If no row is found or the
     * query throws, it returns the flag on the passed object. The Realm instance is closed when
     * the block ends.
     */
    private fun updateWithRealm(post: Post): Boolean {
        Realm.getDefaultInstance().use { db ->
            return try {
                db.where<Post>().equalTo("id", post.id).findFirst()?.let {
                    it.favorite
                } ?: post.favorite
            } catch (e: Exception) {
                post.favorite
            }
        }
    }

    /**
     * Sets the flag on the passed object inside a transaction, then inserts or overwrites the row
     * with that id.
     */
    private fun setWithRealm(post: Post, needSetFavorite: Boolean) {
        Realm.getDefaultInstance().use { db ->
            db.executeTransaction { realm ->
                post.favorite = needSetFavorite
                realm.copyToRealmOrUpdate(post)
            }
        }
    }

    /**
     * Active favorites get the filled icon and the main text color. Inactive ones get the outline
     * icon and the author/date color.
     */
    private fun renderFavorite(context: Context, favorite: Boolean) {
        when {
            favorite -> {
                itemView.findViewById<TextView>(R.id.tv_favorite).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_favorite_active,
                        0,
                        0,
                        0)
                itemView.findViewById<TextView>(R.id.tv_favorite).setTextColor(context.getAttributeColor(R.attr.lh_colorText))
            }
            !favorite -> {
                itemView.findViewById<TextView>(R.id.tv_favorite).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_favorite,
                        0,
                        0,
                        0)
                itemView.findViewById<TextView>(R.id.tv_favorite).setTextColor(
                        context.getAttributeColor(
                                R.attr.lh_colorTextAuthorDate))
            }
        }
    }
}
