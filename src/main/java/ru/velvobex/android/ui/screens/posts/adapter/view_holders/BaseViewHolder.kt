/*
 * Base for the posts list holders: it keeps the view binding and records the bound item. It offers
 * a plain bind and a payload bind for subclasses to override.
 */
package ru.velvobex.android.ui.screens.posts.adapter.view_holders

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import ru.velvobex.android.ui.base.BaseItem

abstract class BaseViewHolder<V : ViewBinding, I : BaseItem>(
    val binding: V,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Reading this before any onBind that assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var item: I

    open fun onBind(item: I) {
        this.item = item
    }

    /**
     * The payloads are ignored here; only the item is stored.
     */
    open fun onBind(
        item: I,
        payloads: List<Any>,
    ) {
        this.item = item
    }
}
