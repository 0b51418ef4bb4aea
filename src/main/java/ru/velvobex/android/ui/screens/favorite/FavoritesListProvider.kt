/*
 * Gives code that expects a ViewProvider the favorites RecyclerView, looked up in the fragment's
 * view; calling getView before that view exists throws.
 */
package ru.velvobex.android.ui.screens.favorite

import androidx.recyclerview.widget.RecyclerView
import ru.velvobex.android.R
import ru.velvobex.logic.base.ViewProvider

class FavoritesListProvider(private val fragment: NewFavoriteFragment) :
	ViewProvider<RecyclerView> {
	override fun getView(): RecyclerView {
		return fragment.view!!.findViewById(R.id.favoritesRecycler)
	}

}
