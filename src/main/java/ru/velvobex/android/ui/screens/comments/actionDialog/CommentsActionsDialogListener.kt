/*
 * Callbacks the comment action sheet invokes, one per option, each receiving the comment's
 * position.
 */
package ru.velvobex.android.ui.screens.comments.actionDialog

interface CommentsActionsDialogListener {

    fun onCompleinClicked(position: Int)

    fun onCopyLinkClicked(position: Int)

    fun onDeleteClicked(position: Int)

    fun onEditClicked(position: Int)


}
