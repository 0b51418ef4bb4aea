/*
 * Lists folder names in a RecyclerView and lets the user choose one by tapping it. A tap flips the
 * isChosen flag of that item in the shared list. Choosing a folder clears every other flag, passes
 * the folder to onFolderClick and redraws all rows. Tapping the chosen folder again calls
 * loadFavorites instead. Rows are colored by the flag, and the layout used depends on the
 * position.
 */
package ru.velvobex.android.ui.screens.favorite.folders.data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.velvobex.android.R

class FoldersAdapter(
	private val foldersNames: List<FolderItem>,
	private val loadFavorites: () -> Unit,
	private val onFolderClick: (FolderItem) -> Unit
) : RecyclerView.Adapter<FoldersAdapter.FoldersViewHolder>() {
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoldersViewHolder =
		FoldersViewHolder(
			LayoutInflater.from(parent.context).inflate(viewType, parent, false)
		)
		.apply {
			itemView.setOnClickListener {
				// A holder that is being removed or is not yet laid out reports NO_POSITION, and
				// indexing the list with it would throw.
				if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
				// The flag before the flip picks the branch: false means this tap selects the
				// folder, true means it deselects it.
				val itemCurrentState = foldersNames[absoluteAdapterPosition].isChosen
				foldersNames[absoluteAdapterPosition].isChosen = !itemCurrentState
				notifyItemChanged(absoluteAdapterPosition)
				if (!itemCurrentState) {
					// Only one folder can be chosen at a time
					foldersNames.forEach { it.isChosen = false }
					// The loop also cleared the tapped item, so its flag is set back to true here.
					foldersNames[absoluteAdapterPosition].isChosen = true
					onFolderClick(foldersNames[absoluteAdapterPosition])
					// Any other row may have lost its chosen state, so every row is rebound, not
					// just this one.
					notifyDataSetChanged()
				} else {
					// Deselecting the folder shows all favorites again
					loadFavorites()
				}
			}
		}

	override fun onBindViewHolder(holder: FoldersViewHolder, position: Int) {
		holder.bind(foldersNames[position])
	}

	override fun getItemCount(): Int = foldersNames.size

	// The layout id doubles as the view type; the first eight folders use the main layout
	override fun getItemViewType(position: Int): Int {
		return if (position < 8)
			R.layout.folder_item
		else
			R.layout.folder_item_1
	}


	class FoldersViewHolder(private val root: View) :
		RecyclerView.ViewHolder(root) {
		fun bind(folderName: FolderItem) {
			// Rows at position 8 or later use folder_item_1, whose text view is folder_name.
			val nameView = root.findViewById<TextView>(if (absoluteAdapterPosition < 8) R.id.folderName else R.id.folder_name)
			// Holders are reused, so the unchosen branch must reset both the text color and the
			// background, or an old highlight would stay.
			if (folderName.isChosen) {
				nameView.setTextColor(itemView.resources.getColor(R.color.colorWhite))
				itemView.setBackgroundColor(itemView.resources.getColor(R.color.colorTextBtn))
			} else {
				nameView.setTextColor(itemView.resources.getColor(R.color.colorBlack))
				itemView.background = itemView.resources.getDrawable(R.drawable.bg_folder)
			}
			nameView.text =
				folderName.folderName
		}
	}
}
