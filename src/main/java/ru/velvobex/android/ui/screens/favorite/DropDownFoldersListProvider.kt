/*
 * Hands out the fragment's folder-list RecyclerView, looked up again in its view on every call.
 */
package ru.velvobex.android.ui.screens.favorite

import androidx.recyclerview.widget.RecyclerView
import ru.velvobex.android.R
import ru.velvobex.logic.base.ViewProvider

class DropDownFoldersListProvider(private val fragment: FavoriteFragment): ViewProvider<RecyclerView> {

    /**
     * The !! throws while the fragment has no view.
     */
    override fun getView(): RecyclerView =
        fragment.view!!.findViewById(R.id.folderList)

}
