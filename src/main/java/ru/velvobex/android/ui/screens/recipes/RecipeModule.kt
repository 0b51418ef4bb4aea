/*
 * Gives each RecipeFeedFragment scope its own shared FingerPrintsInitializer through a Koin
 * module.
 */
package ru.velvobex.android.ui.screens.recipes

import org.koin.dsl.module
import ru.velvobex.android.ui.screens.posts.adapter.FingerPrintsInitializer

val fragmentRecipe = module {
    scope<RecipeFeedFragment> {
        scoped { FingerPrintsInitializer() }
    }
}
