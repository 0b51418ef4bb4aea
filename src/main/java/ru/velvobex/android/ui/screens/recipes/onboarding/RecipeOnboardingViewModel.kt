/*
 * Reports onboarding page views and the find-recipes click through Logger, logging each page
 * position at most once per view model instance.
 */
package ru.velvobex.android.ui.screens.recipes.onboarding

import kotlinx.coroutines.launch
import ru.velvobex.android.ui.base.BaseViewModel
import ru.velvobex.android.ui.base.Logger

class RecipeOnboardingViewModel(
    private val logger: Logger
) : BaseViewModel() {
    private val visitedScreens = mutableMapOf(
        1 to false,
        2 to false,
        3 to false,
        4 to false,
    )

    fun logScreen(position: Int) {
        // A position missing from the map, such as 5, gives null here, so it is still logged once
        // and then added.
        if (visitedScreens[position] == true) return
        visitedScreens[position] = true
        launch { logger.logScreenView(position) }
    }

    private fun checkIsVisited(position: Int, callback: () -> Unit) {
        if (visitedScreens[position] == true) callback()
        else visitedScreens[position] = true
    }

    fun logFindRecipesClick() {
        launch { logger.logFindRecipesClick() }
    }
}
