/*
 * Declares a Koin scope for the weekly posts fragment, holding no definitions.
 */
package ru.velvobex.android.ui.screens.main.weekPosts

import org.koin.dsl.module

val weekPostsFragment = module {
    scope<WeekPostsFragment> {

    }
}
