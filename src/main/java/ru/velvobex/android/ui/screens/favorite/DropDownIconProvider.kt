/*
 * Hands out the fragment's folder-choice ImageView, found again in its view on each call; throws
 * while no view exists.
 */
package ru.velvobex.android.ui.screens.favorite

import android.widget.ImageView
import ru.velvobex.android.R
import ru.velvobex.logic.base.ViewProvider

class DropDownIconProvider(private val fragment: FavoriteFragment): ViewProvider<ImageView> {

    override fun getView(): ImageView =
        fragment.view!!.findViewById(R.id.chooseFolderIcon)

}
