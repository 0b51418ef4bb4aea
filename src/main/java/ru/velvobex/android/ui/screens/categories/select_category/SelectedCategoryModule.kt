/*
 * Koin module giving SelectCatFragment a scope with no definitions.
 */
package ru.velvobex.android.ui.screens.categories.select_category

import org.koin.dsl.module

val selectCatFragment = module {
    scope<SelectCatFragment> {
    }
}
