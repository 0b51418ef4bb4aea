/*
 * Callbacks that a comments list adapter triggers for user actions: subscription toggles, a
 * comment's more menu, reply, up, karma votes and sort changes.
 */
package ru.velvobex.android.ui.screens.comments.list

import ru.velvobex.logic.domain.CommentsSort
import ru.velvobex.logic.network.model.Comment

interface CommentsAdapterListeners {
    fun handleSubscription(isRecipe: Boolean, isChecked: Boolean)
    fun onMoreClicked(comment: Comment)
    fun onReplyClicked(comment: Comment)
    fun onClickUp(comment: Comment)
    fun onClickKarma(isLike: Boolean, comment: Comment)
    fun setSort(sort: CommentsSort)
}
