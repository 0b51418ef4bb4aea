/*
 * Looks up the fragment's ExpandableLayout by id on every call, so it follows view recreation;
 * throws without a view.
 */
package ru.velvobex.android.ui.screens.favorite

import net.cachapa.expandablelayout.ExpandableLayout
import ru.velvobex.android.R
import ru.velvobex.logic.base.ViewProvider

class ExpandableLayoutProvider(private val fragment: FavoriteFragment): ViewProvider<ExpandableLayout> {

    override fun getView(): ExpandableLayout = fragment.view!!.findViewById<ExpandableLayout>(R.id.expandable)

}
