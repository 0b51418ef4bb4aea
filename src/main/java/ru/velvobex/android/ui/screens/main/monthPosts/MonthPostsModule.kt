/*
 * Declares a Koin module with an empty scope for MonthPostsFragment.
 */
package ru.velvobex.android.ui.screens.main.monthPosts

import org.koin.core.module.Module
import org.koin.dsl.module

val monthPostsFragment: Module = module {
    scope<MonthPostsFragment> {
    }
}
