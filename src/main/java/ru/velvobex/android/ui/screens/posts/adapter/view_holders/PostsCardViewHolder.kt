/*
 * Fills one card row from a Post: the title, the cover, the category icon, the favourite icon, the
 * comment count and a date or label line. Title size is the base size plus twice fontScale. isBig
 * chooses between 18 and 14 as base, sets spacing, and decides whether the cover is shown. The
 * category icon comes from matching the post's first term against cats. Every click is passed on
 * to PostsAdapterListener with the whole post.
 */
package ru.velvobex.android.ui.screens.posts.adapter.view_holders

import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import ru.velvobex.android.R
import ru.velvobex.android.databinding.ItemPostCardNewBinding
import ru.velvobex.android.ui.screens.posts.adapter.data.PostListItem
import ru.velvobex.android.ui.screens.posts.posts_delegate.PostsAdapterListener
import ru.velvobex.android.utils.extenstions.getPostDateFormatted
import ru.velvobex.android.utils.extenstions.loadCatIcon
import ru.velvobex.android.utils.extenstions.loadImageWithCorners
import ru.velvobex.android.utils.extenstions.setHtmlText
import ru.velvobex.android.utils.extenstions.setMargins
import ru.velvobex.android.utils.extenstions.setOnSingleClickListener
import ru.velvobex.logic.local.db.model.Cat
import ru.velvobex.logic.local.db.model.Post

class PostsCardViewHolder(
    binding: ItemPostCardNewBinding,
    private val listener: PostsAdapterListener,
    private val fontScale: Float,
    private val fromFavorite: Boolean = false,
    private val isBig: Boolean = true,
    private val cats: List<Cat>,
) : BaseViewHolder<ItemPostCardNewBinding, PostListItem>(
    binding = binding
) {
    override fun onBind(item: PostListItem) {
        // The cast throws ClassCastException if the list item wraps anything other than a Post.
        val post = item.item as Post
        val view = binding.root
        val fontSize = if (isBig) 18 else 14
        view.findViewById<TextView>(R.id.post_item_title).apply {
            setHtmlText(post.title)
            // Size in dp: a big card at fontScale 1.0 gives 18 + 2 = 20, and a small card at 1.5
            // gives 14 + 3 = 17.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, (fontSize + (2 * fontScale)))
            // Viewed posts get a dimmed title, except when the card is shown from favourites,
            // where titles stay fully opaque.
            alpha = if (post.viewed && !fromFavorite) 0.6f else 1f
            setMargins(if (isBig) 8 else 16, 16, 0, 16)
        }
        view.findViewById<ImageView>(R.id.post_image).apply {
            // An empty cover string or a small card hides the image, but the load on the next line
            // still runs.
            isVisible = post.postCover != "" && isBig
            loadImageWithCorners(post.postCover, 6)
        }
        val cat = cats.find {
            // Only the first term picks the icon. An empty terms list, or a term with no matching
            // Cat, falls back to a default Cat().
            it.id == post.terms.getOrNull(0)?.id
        } ?: Cat()
        val iv = view.findViewById<ImageView>(R.id.post_category)
        iv.loadCatIcon(cat, iv.context)
        iv.setOnClickListener {
            // A missing or null first term sends id 0 to the listener.
            listener.openCategorySelected(post.terms.getOrNull(0)?.id ?: 0, post)
        }
        view.findViewById<ImageView>(R.id.ic_post_favorite).apply {
            // The icon shows post.favorite as it was when the row was bound. The click below only
            // tells the listener, so the icon changes only when the row is bound again.
            setImageResource(if (post.favorite) R.drawable.ic_favorite_active_new else R.drawable.ic_favorite)
            setMargins(if (isBig) 12 else 8, 0, if (isBig) 12 else 8, 0)
            setOnSingleClickListener {
                listener.setFavorite(post)
            }
        }
        // The date is formatted once and used both as the text and in the margin check below.
        val postDate = post.date.getPostDateFormatted()
        view.findViewById<TextView>(R.id.tv_comments).apply {
            text = post.comments
            // Posts with blank equal to 1 hide the comment count.
            isVisible = post.blank != 1
            setOnClickListener {
                listener.clickComment(post)
            }
        }
        view.findViewById<TextView>(R.id.tv_date_or_time).apply {
            // Partner posts show a label instead of the date
            text = when (post.author) {
                "Партнерский" -> {
                    if (post.format == "image") "Промо" else "Партнерский"
                }
                else -> postDate
            }
            // The left margin is 0 when blank is 1 or the formatted date is exactly "вчера", and 1
            // otherwise. This also applies when the partner label replaced the date.
            setMargins(if (post.blank == 1 || postDate == "вчера") 0 else 1, 0, 0, 12)
        }
        view.findViewById<FrameLayout>(R.id.post_category_container).apply {
            // This uses the same condition as post_image, so the category container and the cover
            // appear and disappear together.
            isVisible = post.postCover != "" && isBig
        }
        view.setOnClickListener {
            // The title is dimmed at once on click, using the same 0.6 and favourites rule as the
            // binding, without waiting for a rebind.
            if (!fromFavorite) {
                view.findViewById<TextView>(R.id.post_item_title).apply {
                    alpha = 0.6f
                }
            }
            listener.clickItem(post)
        }
    }
}
