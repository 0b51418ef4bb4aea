/*
 * Shows a fixed list of Cat items in a RecyclerView. Each row is inflated from item_category and
 * bound with its cat's icon and name, plus a click listener that hands that Cat to the callback
 * given at construction.
 */
package ru.velvobex.android.ui.screens.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.velvobex.android.R
import ru.velvobex.android.utils.extenstions.loadCatIcon
import ru.velvobex.logic.local.db.model.Cat

class CategoryAdapter(
    private val cats: List<Cat>,
    private val onCategoryClick: (Cat) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CatsViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CatsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row itself, and parent only supplies
        // the layout params.
        val view = inflater.inflate(R.layout.item_category, parent, false)
        return CatsViewHolder(view)
    }

    override fun onBindViewHolder(holder: CatsViewHolder, position: Int) {
        holder.bind(cats[position], onCategoryClick)
    }

    override fun getItemCount() = cats.size

    class CatsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Runs on every rebind of a recycled holder, so the listener is replaced each time and
         * clicks go to the cat now shown.
         */
        fun bind(cat: Cat, onCategoryClick: (Cat) -> Unit) {
            itemView.findViewById<ImageView>(R.id.cat_icon)
                .loadCatIcon(cat, itemView.context)

            itemView.findViewById<TextView>(R.id.cat_title).text = cat.name

            itemView.findViewById<RelativeLayout>(R.id.cat_view)
                .setOnClickListener {
                    onCategoryClick(cat)
                }
        }
    }

}
