/*
 * Wraps a HeaderItem as a BaseItem and exposes its id and the header itself.
 */
package ru.velvobex.android.ui.screens.comments.list

import ru.velvobex.android.ui.base.BaseItem

class HeaderListItem(private val headerItem: HeaderItem) : BaseItem {
    override val id: Int?
        get() = headerItem.id

    override val item: Any
        get() = headerItem
}
