/*
 * Returns the folder name TextView by looking up R.id.folderName in the fragment's view on each
 * call. requireView throws when the fragment has no view.
 */
package ru.velvobex.android.ui.screens.favorite

import android.widget.TextView

import ru.velvobex.android.R
import ru.velvobex.logic.base.ViewProvider

class FolderNameProvider(
    private val fragment: FavoriteFragment
) : ViewProvider<TextView> {
    override fun getView(): TextView {
        return fragment.requireView().findViewById(R.id.folderName)
    }
}
