/*
 * Binds one Post into a small list row (category label, title, date, comment count, cover image
 * and favorite icon) and passes taps on to PostsAdapterListener. onBind reads everything from the
 * Post inside the PostListItem and looks up the row's child views by id on every call. Holders are
 * reused for different rows, so each visibility, alpha and click listener is set on every bind,
 * not once. fontScale and fromFavorite are fixed per holder and control title size and dimming.
 */
package ru.velvobex.android.ui.screens.posts.adapter.view_holders

import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import java.util.Date

import ru.velvobex.android.R
import ru.velvobex.android.databinding.ItemPostSmallBinding
import ru.velvobex.android.ui.screens.posts.adapter.data.PostListItem
import ru.velvobex.android.ui.screens.posts.posts_delegate.PostsAdapterListener
import ru.velvobex.android.utils.extenstions.getAttributeColor
import ru.velvobex.android.utils.extenstions.dpToPx
import ru.velvobex.android.utils.extenstions.setHtmlText
import ru.velvobex.android.utils.extenstions.setOnSingleClickListener
import ru.velvobex.logic.extenstions.getDaysDifference
import ru.velvobex.logic.extenstions.getFormatted
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.local.db.model.Term

/**
 * When fromFavorite is true, titles are never dimmed, whether the post was viewed or has just been
 * clicked.
 */
class PostsSmallViewHolder(
    binding: ItemPostSmallBinding,
    private val listener: PostsAdapterListener,
    private val fontScale: Float,
    private val fromFavorite: Boolean = false,
) : BaseViewHolder<ItemPostSmallBinding, PostListItem>(binding) {
    override fun onBind(item: PostListItem) {
        // The cast assumes the item wraps a Post; any other payload throws ClassCastException.
        val post = (item.item as Post)
        with(binding.root) {
            // Tapping the category label opens the post's first term, and a null term is sent as
            // id 0.
            findViewById<TextView>(R.id.tv_term_first)?.setOnClickListener {
                val term: Term? = post.terms[0]
                listener.openCategorySelected(term?.id ?: 0, post)
            }
            if (post.terms.size > 0) {
                val term: Term? = post.terms.first()
                findViewById<TextView>(R.id.tv_term_first)?.text = term?.name
                findViewById<TextView>(R.id.tv_term_first)?.isVisible = true
            } else {
                findViewById<TextView>(R.id.tv_term_first)?.isVisible = false
            }
            // The comment count is hidden only when blank equals 1.
            findViewById<TextView>(R.id.tv_comments).isVisible = post.blank != 1

            // Partner posts replace the category text with one of two fixed labels, chosen by
            // whether format is image, and hide the date; the else branch shows the date again for
            // reused rows.
            if (post.author == "Партнерский") {
                findViewById<TextView>(R.id.tv_term_first).text =
                    if (post.format == "image") "Промо" else "Партнерский"
                findViewById<TextView>(R.id.tv_date).isVisible = false
            } else {
                findViewById<TextView>(R.id.tv_date).isVisible = true
            }

            // A row tap dims the title at once outside favorites, so the row looks viewed before
            // any reload.
            setOnClickListener {
                if (!fromFavorite) {
                    findViewById<TextView>(R.id.post_item_title).alpha = 0.6f
                }
                listener.clickItem(post)
            }

            findViewById<TextView>(R.id.post_item_title).setHtmlText(post.title)
            findViewById<TextView>(R.id.post_item_title)
                .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 + 2 * fontScale)
            // Both branches set alpha so that a recycled row from a viewed post does not stay
            // dimmed.
            if (post.viewed && !fromFavorite) {
                findViewById<TextView>(R.id.post_item_title).alpha = 0.6f
            } else {
                findViewById<TextView>(R.id.post_item_title).alpha = 1f
            }
            val interval = post.date.getDaysDifference(Date())
            println(interval)
            // The interval picks the format: 0 gives a time such as 09:30, 1 gives the yesterday
            // word, 2 to 365 gives day and month name, and anything else, negatives included, adds
            // the year.
            val dateText = when (interval) {
                0 -> post.date.getFormatted("HH:mm")
                1 -> "вчера"
                in 2..365 -> post.date.getFormatted("d MMMM")
                else -> post.date.getFormatted("d MMM yyyy")
            }
            findViewById<TextView>(R.id.tv_date).text = dateText
            findViewById<TextView>(R.id.tv_comments).text = post.comments

            // The colour is resolved from the current theme attribute on every bind.
            findViewById<TextView>(R.id.post_item_title)
                .setTextColor(context.getAttributeColor(R.attr.lh_colorText))

            if (post.postCover != "") {
                findViewById<ImageView>(R.id.post_image).isVisible = true
                // CenterCrop runs before RoundedCorners, so the 2dp corners, converted to pixels,
                // are rounded on the cropped image.
                Glide.with(context)
                    .load(post.postCover) // URL Адрес изображения
                    .fitCenter()
                    .transform(
                        CenterCrop(),
                        RoundedCorners(2.dpToPx(context))
                    ) // Дополнительно  для наложение спец эффектов
                    .into(findViewById(R.id.post_image)) // ImageView куда будет установлено изображение
            } else {
                // The image is hidden explicitly so that a reused row does not keep another post's
                // cover visible.
                findViewById<ImageView>(R.id.post_image).isVisible = false
            }

            renderFavorite(post.favorite)
            // The icon is not changed here; it changes only when onBind runs again with the post's
            // new favorite value.
            findViewById<ImageView>(R.id.tv_favorite).setOnSingleClickListener {
                listener.setFavorite(post)
            }
            findViewById<TextView>(R.id.tv_comments).setOnClickListener {
                listener.clickComment(post)
            }
            findViewById<ImageView>(R.id.tv_share).setOnClickListener {
                listener.clickShare(post)
            }
        }
    }

    /**
     * Picks the active or plain favorite drawable, reaching the view through itemView.
     */
    private fun renderFavorite(favorite: Boolean) {

        if (favorite) {
            itemView.findViewById<ImageView>(R.id.tv_favorite)
                .setImageResource(R.drawable.ic_favorite_active_new)
        } else if (!favorite) {
            itemView.findViewById<ImageView>(R.id.tv_favorite)
                .setImageResource(R.drawable.ic_favorite)
        }
    }
}
