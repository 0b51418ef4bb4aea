package ru.velvobex.android.ui.screens.favorite

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.cachapa.expandablelayout.ExpandableLayout

import ru.velvobex.android.R
import ru.velvobex.android.ui.screens.favorite.folders.list.FoldersAdapter
import ru.velvobex.android.utils.extenstions.getAttributeColor
import ru.velvobex.logic.base.ViewProvider

/**
 * Drives the folder dropdown. Views come from the providers on every call, so nothing here holds a
 * view across view recreation.
 */
class FavoriteViewController(
    private val fragment: FavoriteFragment,
    private val foldersAdapter: FoldersAdapter,
    private val folderNameProvider: ViewProvider<TextView>,
    private val dropDownIconProvider: ViewProvider<ImageView>,
    private val expandableLayoutProvider: ViewProvider<ExpandableLayout>,
    private val dropDownFoldersListProvider: ViewProvider<RecyclerView>
) {
    fun setDropDownIconCLickedListener() {
        // Toggles on the layout's current state. The adapter is attached only on the opening path,
        // before expanding.
        if (expandableLayoutProvider.getView().isExpanded) collapseDropdownFolders()
        else {
            setDropDownList()
            expandDropdownFolders()
        }
    }

    private fun expandDropdownFolders() {
        expandableLayoutProvider.getView().expand()
        fragment.baseActivity.hideBottomBarAnimated()
        // Open and close are mirrored: the icon turns 0→180 and back, and the text colour swaps
        // lh_colorText with lh_colorFoldersManagement. Change both together.
        ObjectAnimator.ofFloat(dropDownIconProvider.getView(), View.ROTATION, 0f, 180f).start()
        // "textColor" is resolved by name to setTextColor(int), so ArgbEvaluator blends the two
        // packed ARGB ints.
        ObjectAnimator.ofObject(
            folderNameProvider.getView(),
            "textColor",
            ArgbEvaluator(),
            fragment.context.getAttributeColor(R.attr.lh_colorText),
            fragment.context.getAttributeColor(R.attr.lh_colorFoldersManagement)
        )
            .start()
    }

    private fun collapseDropdownFolders() {
        expandableLayoutProvider.getView().collapse()
        fragment.baseActivity.showBottomBarAnimated()
        ObjectAnimator.ofFloat(dropDownIconProvider.getView(), View.ROTATION, 180f, 0f).start()
        ObjectAnimator.ofObject(
            folderNameProvider.getView(),
            "textColor",
            ArgbEvaluator(),
            fragment.context.getAttributeColor(R.attr.lh_colorFoldersManagement),
            fragment.context.getAttributeColor(R.attr.lh_colorText)
        )
        .start()
    }

    private fun setDropDownList() {
        dropDownFoldersListProvider.getView().adapter = foldersAdapter
    }
    /**
     * Does nothing when already collapsed, so the bottom bar is shown again only after an expand
     * hid it.
     */
    fun collapseIfExpanded() {
        if (expandableLayoutProvider.getView().isExpanded) collapseDropdownFolders()
    }
}
