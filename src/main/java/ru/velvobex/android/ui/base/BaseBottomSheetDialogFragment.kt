/*
 * Base class for bottom sheet dialogs: it inflates the given layout, optionally under a
 * drag-handle image, then calls four overridable setup hooks in a fixed order. When the dialog is
 * shown, it finds the sheet's frame and sets its behavior state to behaviorType. If setCallback is
 * true, it also adds a callback that dismisses the dialog once the sheet settles or collapses.
 * doWithInternetConnection runs a block only when online; otherwise it posts an error string event
 * to a FavoriteViewModel shared with the activity and dismisses the dialog.
 */
package ru.velvobex.android.ui.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ru.velvobex.android.R
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel
import ru.velvobex.android.utils.extenstions.dpToPx
import ru.velvobex.android.utils.extenstions.hasInternet
import ru.velvobex.android.utils.postEvent

abstract class BaseBottomSheetDialogFragment(private val layoutResId: Int) :
    BottomSheetDialogFragment() {

    /**
     * When true, each show of the dialog attaches the callback from setOverheightCallback, so
     * dragging the sheet down closes it.
     */
    protected open val setCallback = false

    /**
     * True wraps the layout below a drag-handle line; false inflates the layout alone into the
     * container.
     */
    protected open val needTouchView = true
    /**
     * Applied to the sheet's behavior every time the dialog is shown; it defaults to fully
     * expanded.
     */
    protected open val behaviorType = BottomSheetBehavior.STATE_EXPANDED

    /**
     * Scoped to the host activity by Koin, so error events posted here reach any screen that
     * observes the same ViewModel.
     */
    private val viewModel: FavoriteViewModel by sharedViewModel()

    /**
     * Throws IllegalStateException when the fragment is not attached. This lets the
     * return type be non-null.
     */
    override fun getContext(): Context = super.getContext()
        ?: throw IllegalStateException("Fragment $this not attached to a context.")

    protected open fun doWithInternetConnection(callback: () -> Unit) {
        // Requires the fragment to be attached, because the getContext override throws otherwise.
        if (getContext().hasInternet()) {
            callback()
        } else {
            viewModel.errorMessageRes.postEvent(R.string.error_internet_connection)
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return when (needTouchView) {
            true -> inflateWithTouch(inflater)
            false -> inflateWithoutTouch(inflater, container)
        }
    }

    private fun inflateWithTouch(inflater: LayoutInflater): View? {
        // The root is a vertical LinearLayout, with a FrameLayout holding the handle image on top
        // and the subclass layout below it.
        return LinearLayout(getContext()).apply {
            orientation = LinearLayout.VERTICAL

            addView(ImageView(context).apply {
                setImageResource(R.drawable.ic_dialog_touchble_line)
                setPadding(
                    0,
                    24.dpToPx(requireContext()),
                    0,
                    24.dpToPx(requireContext())
                )
            }.let {
                FrameLayout(requireContext()).apply { addView(it) }
            })

            // Passing this as parent with attachToRoot false resolves the layout's params against
            // the LinearLayout, and addView then attaches it.
            addView(inflater.inflate(layoutResId, this, false))
        }
    }

    private fun inflateWithoutTouch(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hooks run in this order once the view exists; each default does nothing, so subclasses
        // override only what they need.
        setBottomSheetViews()
        setListeners()
        setObservers()
        setActions()
    }

    open protected fun setBottomSheetViews() {}
    open protected fun setListeners() {}
    open protected fun setObservers() {}
    open protected fun setActions() {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).also { dialog ->
            dialog.setOnShowListener {
                // Looked up in the show listener because the dialog's content exists by then; the
                // !! relies on BottomSheetDialog's layout containing design_bottom_sheet.
                val bottomSheet = dialog.findViewById<FrameLayout>(
                    R.id.design_bottom_sheet
                )!!

                BottomSheetBehavior.from(bottomSheet).also { behavior ->
                    behavior.state = behaviorType
                    if (setCallback) setOverheightCallback(behavior)
                }
            }
        }
    }

    // Closes the dialog as soon as the sheet starts settling or collapses
    private fun setOverheightCallback(behavior: BottomSheetBehavior<FrameLayout>) {
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_SETTLING || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }
}
