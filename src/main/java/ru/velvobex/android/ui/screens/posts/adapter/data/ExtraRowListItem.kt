/*
 * Exposes an ExtraRow as a list entry, taking its id from the row.
 */
package ru.velvobex.android.ui.screens.posts.adapter.data

import ru.velvobex.android.ui.base.BaseItem

class ExtraRowListItem(
    override val item: ExtraRow
) : BaseItem {
    override val id: Int
        get() = item.id
}
