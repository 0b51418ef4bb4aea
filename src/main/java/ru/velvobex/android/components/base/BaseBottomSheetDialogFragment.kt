/*
 * A base bottom sheet dialog that stacks a drag-handle image above the subclass's layout inside a
 * vertical container and opens fully expanded once shown.
 */
package ru.velvobex.android.components.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.velvobex.android.R
import ru.velvobex.android.utils.extenstions.dpToPx

abstract class BaseBottomSheetDialogFragment(@LayoutRes private val layoutResId: Int) :
    BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val topContainer = LinearLayout(context)
        topContainer.orientation = LinearLayout.VERTICAL

        val top = FrameLayout(requireContext()).apply {
            val line = ImageView(requireContext()).apply {
                setImageResource(R.drawable.ic_dialog_touchble_line)
                // Gives the handle 24dp of padding above and below, converted to pixels for the
                // current context.
                setPadding(0, 24.dpToPx(requireContext()), 0, 24.dpToPx(requireContext()))
            }
            addView(line)
        }
        topContainer.addView(top)

        // The parent is passed with attachToRoot false so the layout's root params are resolved
        // against the LinearLayout, and the view is added explicitly on the next line.
        val additionalLayout = inflater.inflate(this.layoutResId, topContainer, false)
        topContainer.addView(additionalLayout)

        return topContainer
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet container is only reachable once the dialog is shown, so its behavior is
        // adjusted here; the !! throws if the Material sheet id is absent.
        dialog.setOnShowListener { dialog ->
            dialog as BottomSheetDialog
            val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            // Auto peek height together with the expanded state opens the sheet at its full
            // content height instead of stopping at a peek.
            behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }
}
