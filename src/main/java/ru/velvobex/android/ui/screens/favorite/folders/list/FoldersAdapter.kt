/*
 * Shows folders as RecyclerView rows that report clicks to a BaseFolderListener. Each incoming
 * list is run through prepareFolders with the listener's favorite ids and kept in completeFolders,
 * which view holders bind from and getFirst reads, while its FolderItemNew conversion is submitted
 * for diffing. The listener's concrete subtype decides whether a row shows a selection mark and a
 * show-more button.
 */
package ru.velvobex.android.ui.screens.favorite.folders.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.velvobex.android.R
import ru.velvobex.android.utils.extenstions.prepareFolders
import ru.velvobex.android.utils.extenstions.toFolderItem
import ru.velvobex.android.utils.extenstions.toNewFolderItem
import ru.velvobex.android.utils.extenstions.toNewFolderItems
import ru.velvobex.logic.domain.FolderItem
import ru.velvobex.logic.domain.FolderItemNew

class FoldersAdapter(
    folders: List<FolderItem>,
    private val listener: BaseFolderListener
) : ListAdapter<FolderItemNew, FoldersAdapter.FoldersViewHolder>(FoldersDiffUtil()) {

    /**
     * Binding and getFirst index into this list rather than the submitted one, so it must be
     * replaced together with every submitList.
     */
    private var completeFolders: List<FolderItem> = folders.prepareFolders(listener.favoriteIds)

    /**
     * Submits the initial list during construction, so the adapter has content before any
     * updateFolders call.
     */
    init {
        submitList(completeFolders.toNewFolderItems())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoldersViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_folder, parent, false)
            .run(::FoldersViewHolder)
    }

    /**
     * Replaces completeFolders before submitting, so later binds and getFirst see the newly
     * prepared list.
     */
    fun updateFolders(updatedFolders: List<FolderItem>) {
        completeFolders = updatedFolders.prepareFolders(listener.favoriteIds)
        submitList(completeFolders.toNewFolderItems())
    }

    /**
     * Returns the first prepared folder; throws IndexOutOfBoundsException when the list is empty.
     */
    fun getFirst(): FolderItem {
        return completeFolders[0]
    }

    override fun onBindViewHolder(holder: FoldersViewHolder, position: Int) {
        // Indexes completeFolders by absoluteAdapterPosition and converts that entry, instead of
        // reading the submitted item.
        holder.bind(completeFolders[holder.absoluteAdapterPosition].toNewFolderItem(), listener)
    }

    class FoldersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            folderItem: FolderItemNew,
            listener: BaseFolderListener
        ): Unit = with (itemView) {
            findViewById<ImageView>(R.id.imageSelectedFolder).apply {
                // Set on every bind because holders are reused; otherwise a recycled row could
                // keep a stale selection mark.
                isVisible = isFolderSelected(folderItem, listener)
            }
            findViewById<TextView>(R.id.folderTitle).text = folderItem.name
            findViewById<TextView>(R.id.favoriteCount).run {
                // Caps the count label: 150 post ids show "99+", while 99 show "99".
                text = if (folderItem.postIds.size > 99) "99+"
                else folderItem.postIds.size.toString()
            }

            setOnClickListener {
                listener.clickItem(folderItem.toFolderItem())
            }

            // Only FolderManagementListener rows get a show-more button, and the smart cast lets
            // its click call toShowMore.
            if (listener is FolderManagementListener) {
                findViewById<ImageView>(R.id.iconShowMore).apply {
                    // the folder with id -1 gets no "more" button
                    isInvisible = folderItem.id == -1
                    setOnClickListener {
                        listener.toShowMore(folderItem.toFolderItem())
                    }
                }
            } else {
                // isGone removes the icon from the layout entirely, whereas the id -1 case above
                // keeps its space with isInvisible.
                findViewById<ImageView>(R.id.iconShowMore).isGone = true
            }
        }

        private fun isFolderSelected(
            folderItem: FolderItemNew,
            listener: BaseFolderListener
        ): Boolean {
            // Listeners without a selected folder id never show the selection mark.
            return if (listener is SelectedFolderListener) {
                folderItem.id == listener.selectedFolderId
            } else {
                false
            }
        }
    }
}
