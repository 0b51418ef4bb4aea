/*
 * Koin module that declares an empty scope for NewPostsFragment and registers no definitions.
 */
package ru.velvobex.android.ui.screens.main.newPosts

import org.koin.core.qualifier.named
import org.koin.dsl.module

val newPostsFragment = module {
    scope(named<NewPostsFragment>()) {
    }
}
