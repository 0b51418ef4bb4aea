/*
 * Shows a bottom sheet of comment actions. newInstance stores ownership, list position and a
 * has-children flag in the fragment arguments. onViewCreated reads them back, hides the options
 * that don't apply, and binds each remaining option to the matching listener callback before
 * dismissing. A click only reaches a caller if setListener has been called before it.
 */
package ru.velvobex.android.ui.screens.comments.actionDialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import ru.velvobex.android.R
import ru.velvobex.android.ui.base.BaseBottomSheetDialogFragment

class CommentsActionDialog : BaseBottomSheetDialogFragment(R.layout.dialog_comments_actions) {

    /**
     * These keys are instance properties, not companion constants, so newInstance can only reach
     * them through a created dialog.
     */
    val IS_OWN = "is_own"
    val POSITION = "position"
    val HAS_CHILDREN = "hide_edit"

    private var listener: CommentsActionsDialogListener? = null

    companion object {
        fun newInstance(isOwn: Boolean, position: Int, hasChildren: Boolean): CommentsActionDialog {
            val dialog = CommentsActionDialog()
            val bundle = Bundle()
            // The with(dialog) scope is what lets the companion read the instance-level key
            // properties.
            with(dialog) {
                bundle.putBoolean(IS_OWN, isOwn)
                bundle.putInt(POSITION, position)
                bundle.putBoolean(HAS_CHILDREN, hasChildren)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    fun setListener(listener: CommentsActionsDialogListener) {
        this.listener = listener
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If arguments are missing, position falls back to 0 and both flags to false, which gives
        // the non-owner layout.
        val position = arguments?.getInt(POSITION) ?: 0
        val isOwn = arguments?.getBoolean(IS_OWN) ?: false
        val hasChildren = arguments?.getBoolean(HAS_CHILDREN) ?: false
        // Own comment with children: complain and edit are hidden, so delete and copy remain.
        // Someone else's comment: delete and edit are hidden, so complain and copy remain. Copy is
        // never hidden.
        if (isOwn) {
            requireView().findViewById<TextView>(R.id.tv_comment_comply).visibility = View.GONE
            if (hasChildren) requireView().findViewById<TextView>(R.id.tv_comment_edit).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_comment_delete).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_comment_edit).visibility = View.GONE
        }

        // If no listener is set, a click only dismisses the sheet.
        requireView().findViewById<TextView>(R.id.tv_comment_comply).setOnClickListener {
            listener?.onCompleinClicked(position)
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_comment_copy).setOnClickListener {
            listener?.onCopyLinkClicked(position)
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_comment_delete).setOnClickListener {
            listener?.onDeleteClicked(position)
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_comment_edit).setOnClickListener {
            listener?.onEditClicked(position)
            dismiss()
        }
    }
}
