/*
 * DiffUtil callback for two comment lists. Rows count as the same item when their ids match. They
 * count as unchanged only when the Comment objects are equal, so a comment that keeps its id but
 * changes is rebound in place.
 */
package ru.velvobex.android.ui.screens.comments.list

import androidx.recyclerview.widget.DiffUtil
import ru.velvobex.logic.network.model.Comment

class CommentsDiffCall(private val oldComments: List<Comment>, private val newComments: List<Comment>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldI: Int, newI: Int): Boolean {
        return oldComments[oldI].id == newComments[newI].id
    }

    override fun getOldListSize() = oldComments.size

    override fun getNewListSize() = newComments.size

    override fun areContentsTheSame(oldI: Int, newI: Int): Boolean {
        return oldComments[oldI] == newComments[newI]
    }
}
