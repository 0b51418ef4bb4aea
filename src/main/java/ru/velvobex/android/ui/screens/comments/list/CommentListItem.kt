/*
 * Wraps a Comment as a BaseItem whose id and item both come from that comment.
 */
package ru.velvobex.android.ui.screens.comments.list

import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.logic.network.model.Comment

class CommentListItem(private val comment: Comment) : BaseItem {
    override val id get() = comment.id

    override val item: Any get() = comment

}
