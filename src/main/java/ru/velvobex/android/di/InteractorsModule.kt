package ru.velvobex.android.di

import org.koin.dsl.module
import ru.velvobex.android.ui.screens.favorite.folders.logic.FoldersInteractor
import ru.velvobex.android.ui.screens.favorite.logic.FavoriteInteractor
import ru.velvobex.android.ui.screens.notifications.logic.NotificationInteractor
import ru.velvobex.android.ui.screens.posts.PostsInteractor

/**
 * Singles: built once on first request; get() resolves each constructor argument by its declared
 * type.
 */
val interactorsModule = module {

    single { FavoriteInteractor(get()) }
    single { FoldersInteractor(get()) }
    single { PostsInteractor(get()) }
    single { NotificationInteractor(get()) }

}
