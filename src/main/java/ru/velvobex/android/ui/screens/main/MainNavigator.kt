/*
 * Routes MainFragment to the profile or settings screen through generated MainFragmentDirections
 * actions; the settings action receives R.id.posts as its argument.
 */
package ru.velvobex.android.ui.screens.main

import ru.velvobex.android.R
import ru.velvobex.android.utils.extenstions.navigate

class MainNavigator(private val fragment: MainFragment) {

    fun toProfile() {
        fragment.navigate(MainFragmentDirections.toProfile())
    }

    fun toSettings() {
        val action = MainFragmentDirections.homeToSettings(R.id.posts)
        fragment.navigate(action)
    }
}
