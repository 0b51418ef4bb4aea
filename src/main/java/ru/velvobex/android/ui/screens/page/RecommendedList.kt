/*
 * Shows Related items in a RecyclerView, each row with a rounded thumbnail and an HTML title sized
 * from the font scale. Assigning data rebinds the whole list. Tapping a row dims its title and
 * passes the item's click URL and id to the caller's callback.
 */
package ru.velvobex.android.ui.screens.page

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_recommended.view.*
import ru.velvobex.android.R
import ru.velvobex.android.utils.extenstions.loadImage
import ru.velvobex.android.utils.extenstions.setHtmlText
import ru.velvobex.logic.local.db.model.Related

class RecommendedList(
    private val fontScale: Float,
    private val onClick: (url: String, relatedId: Int) -> Unit
) : RecyclerView.Adapter<RecommendedList.RelatedViewHolder>() {

    /**
     * Null is allowed and counts as zero items in getItemCount. Every assignment redraws all rows,
     * because notifyDataSetChanged gives no per-item diff.
     */
    var data: List<Related>? = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RelatedViewHolder.from(parent)

    override fun onBindViewHolder(holder: RelatedViewHolder, position: Int) {
        data?.let { data ->
            data[position]?.let { item ->
                holder.bind(item, onClick, fontScale)
            }
        }
    }

    override fun getItemCount(): Int = data?.size ?: 0

    class RelatedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            fun from(parent: ViewGroup) =
                RelatedViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_recommended, parent, false)
                )
        }

        fun bind(item: Related, onClick: (url: String, relatedId: Int) -> Unit, fontScale: Float) {
            itemView.iv_thumbnail.loadImage(
                item.thumbnail,
                defaultIcon = R.drawable.ic_thubnail_default,
                radius = 18
            )
            // The title size grows linearly with the scale. At fontScale 1 it is 10 dp, and at 1.5
            // it is 11 dp.
            itemView.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f + 2f * fontScale)
            itemView.tv_title.setHtmlText(item.title)
            // Both branches set alpha because holders are recycled. Without this, a dimmed title
            // from an earlier viewed item would carry over to the new one.
            if (item.viewed) itemView.tv_title.alpha = 0.6f else itemView.tv_title.alpha = 1f
            itemView.setOnClickListener {
                // Dims the title at once as feedback but leaves item.viewed unchanged, so a later
                // rebind sets the alpha from item.viewed again.
                itemView.tv_title.alpha = 0.6f
                // A null click URL is passed on as an empty string.
                onClick(item.clickUrl ?: "", item.id)
            }
        }
    }

}
