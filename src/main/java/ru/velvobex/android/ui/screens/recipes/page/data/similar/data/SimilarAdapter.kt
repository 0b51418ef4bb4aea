/*
 * Shows a list of ItemSimilar entries in a RecyclerView, where each entry is either a Similar
 * recipe card or a SimilarShowMore tile. getItemViewType picks a layout resource id from the
 * entry's runtime class. onCreateViewHolder inflates that same id and builds the matching holder,
 * and onBindViewHolder casts the holder to match the entry. Every click goes to the
 * SimilarListener given to the constructor, and the card titles scale with fontScale.
 */
package ru.velvobex.android.ui.screens.recipes.page.data.similar.data

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.velvobex.android.R
import ru.velvobex.android.utils.extenstions.loadImageWithCorners
import ru.velvobex.logic.network.model.recipes.ItemSimilar
import ru.velvobex.logic.network.model.recipes.Similar

class SimilarAdapter(private val similar: List<ItemSimilar>, private val similarListener: SimilarListener, private val fontScale: Float) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // The view type is itself the layout id, so one value decides both the inflated layout and
        // the holder class. Any other id throws.
        return when (viewType) {
            TYPE_SIMILAR -> SimilarViewHolder(itemView, similarListener, fontScale)
            TYPE_SHOW_MORE -> SimilarShowMoreViewHolder(itemView, similarListener)
            else -> throw IllegalStateException("еблан?")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val similar = similar[position]
        // The cast depends on getItemViewType having chosen the holder from the same entry's
        // class. An entry that is neither Similar nor SimilarShowMore matches no branch and is
        // left unbound.
        when (similar){
            is Similar -> (holder as SimilarViewHolder).bind(similar)
            is SimilarShowMore -> (holder as SimilarShowMoreViewHolder).bind(similar)
        }
    }

    override fun getItemCount(): Int = similar.size

    /**
     * Every entry that is not Similar is treated as the show-more tile.
     */
    override fun getItemViewType(position: Int) = if (similar[position] is Similar) TYPE_SIMILAR else TYPE_SHOW_MORE

    private companion object {
        const val TYPE_SIMILAR = R.layout.item_recipe_similar
        const val TYPE_SHOW_MORE = R.layout.item_recipe_similar_show_more
    }

    class SimilarViewHolder(
        itemView: View,
        private val similarListener: SimilarListener,
        private val fontScale: Float
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: Similar) = with(itemView) {
            findViewById<TextView>(R.id.similar_title).apply {
                text = item.title
                // The size is 10 + 2 × fontScale sp. For example, fontScale 1.0 gives 12 sp and
                // fontScale 1.5 gives 13 sp.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10 + 2 * fontScale)
            }
            // Loads only the first image's url, with 4 as the corner argument. A null first entry
            // falls back to an empty string.
            findViewById<ImageView>(R.id.similar_image).loadImageWithCorners(
                item.images[0]?.url ?: "",
                4
            )
            setOnClickListener {
                // The card passes its link to the listener, not its title or image.
                similarListener.similarClick(item.link)
            }
        }
    }

    class SimilarShowMoreViewHolder(
        itemView: View,
        private val similarListener: SimilarListener,
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: SimilarShowMore) = with(itemView) {
            setOnClickListener {
                // The tile always passes type 1, together with its own url.
                similarListener.similarShowMoreClick(1, item.url)
            }
        }
    }
}
