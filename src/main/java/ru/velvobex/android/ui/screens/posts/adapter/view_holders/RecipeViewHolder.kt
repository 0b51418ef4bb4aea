/*
 * Binds a recipe into a card that uses the same view ids as post cards. The date field shows the
 * total time instead, and two extra fields show like and dislike counts. The category container is
 * always hidden, and the title keeps full opacity. Title size and spacing follow the same isBig
 * and fontScale rules as posts. Clicks on the card, the favourite icon and the comment count pass
 * the recipe to PostsAdapterListener.
 */
package ru.velvobex.android.ui.screens.posts.adapter.view_holders

import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ru.velvobex.android.R
import ru.velvobex.android.databinding.ItemRecipeBinding
import ru.velvobex.android.ui.screens.posts.adapter.data.RecipeListItem
import ru.velvobex.android.ui.screens.posts.posts_delegate.PostsAdapterListener
import ru.velvobex.android.utils.extenstions.getRecipeTimeFormatted
import ru.velvobex.android.utils.extenstions.loadImageWithCorners
import ru.velvobex.android.utils.extenstions.setHtmlText
import ru.velvobex.android.utils.extenstions.setMargins
import ru.velvobex.android.utils.extenstions.setOnSingleClickListener

class RecipeViewHolder(
    binding: ItemRecipeBinding,
    private val listener: PostsAdapterListener,
    private val fontScale: Float,
    private val isBig: Boolean = true,
) : BaseViewHolder<ItemRecipeBinding, RecipeListItem>(
    binding = binding
) {
    override fun onBind(item: RecipeListItem) {
        val recipe = item.item
        val view = binding.root
        val fontSize = if (isBig) 18 else 14
        view.findViewById<TextView>(R.id.post_item_title).apply {
            setHtmlText(recipe.title)
            // Size in dp is 18 or 14 plus twice fontScale, for example 18 + 2 × 1.0 = 20.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, (fontSize + (2 * fontScale)))
            setMargins(if (isBig) 8 else 16, 16, 0, 16)
        }
        view.findViewById<ImageView>(R.id.post_image).apply {
            // isNotBlank also hides the image when the URL is only whitespace, which is a wider
            // check than the empty-string test used for post covers.
            isVisible = recipe.image.isNotBlank() && isBig
            loadImageWithCorners(recipe.image, 6)
        }
        // Recipes have no category, so the container is hidden on every bind.
        view.findViewById<FrameLayout>(R.id.post_category_container).isGone = true
        view.findViewById<ImageView>(R.id.ic_post_favorite).apply {
            // The icon reflects recipe.favorite at bind time; tapping only notifies the listener.
            setImageResource(if (recipe.favorite) R.drawable.ic_favorite_active_new else R.drawable.ic_favorite)
            setMargins(if (isBig) 12 else 8, 0, if (isBig) 12 else 8, 0)
            setOnSingleClickListener {
                listener.setFavorite(recipe)
            }
        }
        view.findViewById<TextView>(R.id.tv_comments).apply {
            text = recipe.commentsCount.toString()
            // Visibility depends only on commentsEnabled, not on the count, so a count of 0 is
            // still shown.
            isVisible = recipe.commentsEnabled
            setOnClickListener {
                listener.clickComment(recipe)
            }
        }
        view.findViewById<TextView>(R.id.tv_date_or_time).apply {
            text = recipe.totalTime.getRecipeTimeFormatted()
            setMargins(1, 0, 0, 12)
        }
        view.findViewById<TextView>(R.id.tv_recipe_rating_plus).apply {
            // %s formats the value with its string form, so likeCnt 12 gives "+12".
            text = "+%s".format(recipe.likeCnt)
        }
        view.findViewById<TextView>(R.id.tv_recipe_rating_minus).apply {
            // A dislikeCtn of 3 gives "-3".
            text = "-%s".format(recipe.dislikeCtn)
        }
        view.setOnClickListener {
            listener.clickItem(recipe)
        }
    }
}
