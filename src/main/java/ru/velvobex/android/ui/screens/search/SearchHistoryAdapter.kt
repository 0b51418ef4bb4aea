/*
 * Shows each string as a plain TextView created in code and styled at bind time, and passes the
 * tapped item's text to the listener. The list is fixed at construction, and the item count equals
 * its size.
 */
package ru.velvobex.android.ui.screens.search

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.setPadding
import androidx.recyclerview.widget.RecyclerView
import ru.velvobex.android.R
import ru.velvobex.android.utils.extenstions.dpToPx
import ru.velvobex.android.utils.extenstions.getAttributeColor
import ru.velvobex.android.utils.extenstions.setTextSizeSP

class SearchHistoryAdapter(
    internal val listener: SearchHstoryClickListner,
    private val data: List<String>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates SearchItemHolder.
        val item = data[position]
        (holder as SearchItemHolder).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = TextView(parent.context)
        return SearchItemHolder(v)
    }

    override fun getItemCount(): Int = data.size


    inner class SearchItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var textView = itemView as TextView

        fun bind(text: String) {

            // The TextView is created unstyled, so padding (16 dp on every side), size, font and
            // theme color are applied on each bind.
            textView.setPadding(16.dpToPx(itemView.context))
            textView.setTextSizeSP(16f)
            textView.typeface = Typeface.create("roboto", Typeface.NORMAL)
            textView.setTextColor(itemView.context.getAttributeColor(R.attr.lh_colorText))
            textView.text = text
            textView.setOnClickListener {
                listener.clickItem(text)
            }
        }
    }
}
