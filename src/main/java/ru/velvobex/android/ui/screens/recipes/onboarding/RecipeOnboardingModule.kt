/*
 * Registers a Koin module for recipe onboarding, opening one scope for the host fragment and one
 * for each of the four page fragments; every scope is empty, so the module binds no definitions.
 */
package ru.velvobex.android.ui.screens.recipes.onboarding

import org.koin.dsl.module
import ru.velvobex.android.ui.screens.recipes.onboarding.fragments.Fragment1
import ru.velvobex.android.ui.screens.recipes.onboarding.fragments.Fragment2
import ru.velvobex.android.ui.screens.recipes.onboarding.fragments.Fragment3
import ru.velvobex.android.ui.screens.recipes.onboarding.fragments.Fragment4

val fragmentRecipeOnboarding =
    module {
        scope<RecipeOnboardingFragment> {
        }

        scope<Fragment1> {
        }

        scope<Fragment2> {
        }

        scope<Fragment3> {
        }

        scope<Fragment4> {
        }
    }
