/*
 * DiffUtil callback for folder lists. Rows with the same id count as one item, which is rebound
 * only when equals reports a change.
 */
package ru.velvobex.android.ui.screens.favorite.folders.list

import androidx.recyclerview.widget.DiffUtil
import ru.velvobex.logic.domain.FolderItemNew

class FoldersDiffUtil : DiffUtil.ItemCallback<FolderItemNew>() {

    override fun areItemsTheSame(oldItem: FolderItemNew, newItem: FolderItemNew) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: FolderItemNew, newItem: FolderItemNew) =
        oldItem == newItem
}
