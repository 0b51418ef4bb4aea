/*
 * Koin module giving each RecipePageFragment scope its own BundleGenerator.
 */
package ru.velvobex.android.ui.screens.recipes.page

import org.koin.dsl.module
import ru.velvobex.android.ui.screens.posts.BundleGenerator

val recipePageFragment = module {

    scope<RecipePageFragment> {
        scoped { BundleGenerator() }
    }
}
