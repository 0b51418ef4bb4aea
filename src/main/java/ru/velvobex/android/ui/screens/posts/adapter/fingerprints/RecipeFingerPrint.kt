/*
 * Supplies the recipe row type to the posts list: the adapter uses isRelativeItem to pick this
 * fingerprint for an item, getViewHolder to build a RecipeViewHolder from the item_recipe layout,
 * and diffUtil to match and compare rows when the list updates. The font scale, size flag and
 * listener passed in are forwarded unchanged to every holder it creates.
 */
package ru.velvobex.android.ui.screens.posts.adapter.fingerprints

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import ru.velvobex.android.R
import ru.velvobex.android.databinding.ItemRecipeBinding
import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.android.ui.screens.posts.adapter.ItemFingerprint
import ru.velvobex.android.ui.screens.posts.adapter.data.RecipeListItem
import ru.velvobex.android.ui.screens.posts.adapter.view_holders.BaseViewHolder
import ru.velvobex.android.ui.screens.posts.adapter.view_holders.RecipeViewHolder
import ru.velvobex.android.ui.screens.posts.posts_delegate.PostsAdapterListener
import ru.velvobex.logic.network.model.recipes.Recipe

class RecipeFingerPrint(
    private val fontScale: Float,
    private val isBig: Boolean = true,
    private val listener: PostsAdapterListener,
) : ItemFingerprint<ItemRecipeBinding, RecipeListItem> {

    override val diffUtil: DiffUtil.ItemCallback<RecipeListItem> =
        object : DiffUtil.ItemCallback<RecipeListItem>() {
            override fun areItemsTheSame(oldItem: RecipeListItem, newItem: RecipeListItem): Boolean {
                // Row identity is the id converted to Int, so an updated recipe with the same id
                // is treated as the same row and kept in place.
                return oldItem.id.toInt() == newItem.id.toInt()
            }

            override fun areContentsTheSame(oldItem: RecipeListItem, newItem: RecipeListItem): Boolean {
                // Content comparison is delegated to RecipeListItem on the wrapped payloads; a
                // false result makes the adapter rebind that row.
                return RecipeListItem.areContentsTheSame(oldItem.item, newItem.item)
            }
        }
    override val layoutId: Int = R.layout.item_recipe

    override fun isRelativeItem(item: BaseItem): Boolean {
        // Selection checks the runtime type of the wrapped payload, not the type of the BaseItem
        // wrapper itself.
        return item.item is Recipe
    }

    override fun getViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): BaseViewHolder<ItemRecipeBinding, RecipeListItem> {
        // The binding is inflated with attachToParent false, because RecyclerView attaches the
        // holder's view to the parent itself.
        return RecipeViewHolder(
            ItemRecipeBinding.inflate(layoutInflater, parent, false),
            listener = listener,
            fontScale,
            isBig,
        )
    }
}
