/*
 * Registers the Koin definitions for the favorites screen. The list provider, navigator and
 * controller live in a scope tied to NewFavoriteFragment, and each is built from a fragment passed
 * in as a parameter. The error handler, logger and folders repository are created fresh on every
 * request, while the helper and view model are app-wide singletons.
 */
package ru.velvobex.android.ui.screens.favorite

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import ru.velvobex.android.ui.base.Logger
import ru.velvobex.android.ui.screens.favorite.folders.logic.FoldersRepository
import ru.velvobex.android.ui.screens.favorite.folders.logic.FoldersRepositoryImpl
import ru.velvobex.logic.repository.favorites.FavoritesRepositoryImpl
import ru.velvobex.logic.repository.posts.PostsRepositoryImpl
import ru.velvobex.logic.repository.user.UserRepositoryImpl

val moduleFavorite = module {
    scope<NewFavoriteFragment> {
        scoped { (fragment: NewFavoriteFragment) -> FavoritesListProvider(fragment) }
        scoped { (fragment: NewFavoriteFragment) -> FavoriteNavigator(fragment) }
        // Resolving the controller requires parametersOf(fragment); the same fragment is passed on
        // to the list provider so the scope's instance is reused.
        scoped { (fragment: NewFavoriteFragment) ->
            FavoriteController(
                fragment,
                getViewModel<NewFavoriteViewModel>(fragment),
                get(),
                get(),
                get<FavoritesListProvider> { parametersOf(fragment) }
            )
        }
    }
    factory { FavoriteErrorHandler() }
    factory { Logger(get()) }
    factory<FoldersRepository> { FoldersRepositoryImpl(get(), get()) }
    single { FavoriteHelper() }
    // The interactor and its three repositories are constructed inline rather than resolved, so
    // they are built once with this view model.
    single {
        NewFavoriteViewModel(
            get(), get(), FavoriteInteractor(
                UserRepositoryImpl(get(), get()),
                PostsRepositoryImpl(get(), get(), get(), get(), get()),
                FavoritesRepositoryImpl(get(), get(), get(), get(), get())
            ),
            get()
        )
    }
}
