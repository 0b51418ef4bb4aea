package ru.velvobex.android.ui.screens.posts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.android.ui.screens.posts.adapter.view_holders.BaseViewHolder

/**
 * Сопоставляет элемент [BaseItem] в списке с представлением [V] в RecyclerView.
 */
interface ItemFingerprint<V : ViewBinding, I : BaseItem> {
    val diffUtil: DiffUtil.ItemCallback<I>

    /**
     * Also serves as the adapter view type, so it should be unique among one adapter's
     * fingerprints.
     */
    @get:LayoutRes
    val layoutId: Int

    /**
     * Создает новый [BaseViewHolder].
     */
    fun getViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<V, I>

    /**
     * Возвращает true, если элемент относится к этому отпечатку.
     *
     * @param item элемент
     */
    fun isRelativeItem(item: BaseItem): Boolean
}
