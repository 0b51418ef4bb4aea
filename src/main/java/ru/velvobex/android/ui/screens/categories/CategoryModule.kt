/*
 * Koin module that builds a CategoryNavigator from the CategoryFragment inside each fragment's
 * scope.
 */
package ru.velvobex.android.ui.screens.categories

import org.koin.dsl.module

val categoryFragment = module {
    scope<CategoryFragment> {
        scoped { (fragment: CategoryFragment) ->
            CategoryNavigator(fragment)
        }
    }
}
