/*
 * Wraps navigation from a CategoryFragment to the profile and settings screens.
 */
package ru.velvobex.android.ui.screens.categories

import ru.velvobex.android.R
import ru.velvobex.android.utils.extenstions.navigate

class CategoryNavigator(private val fragment: CategoryFragment) {

    fun toProfile() {
        fragment.navigate(CategoryFragmentDirections.toProfile())
    }

    fun toSettings() {
        // R.id.categories is passed as the argument to the settings route.
        fragment.navigate(CategoryFragmentDirections.catsToSettings(R.id.categories))
    }

}
