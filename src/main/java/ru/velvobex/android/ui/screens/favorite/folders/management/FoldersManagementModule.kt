/*
 * Declares a Koin scope keyed to FoldersManagementFragment that provides one navigator and one
 * FavoriteHelper per scope, each built from the first parameter passed at resolution.
 */
package ru.velvobex.android.ui.screens.favorite.folders.management

import org.koin.core.qualifier.named
import org.koin.dsl.module

import ru.velvobex.android.ui.screens.favorite.FavoriteHelper
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel

val moduleFoldersManagement = module {
    scope(named<FoldersManagementFragment>()) {
        scoped { params -> FoldersManagementNavigator(params.get<FoldersManagementFragment>(0)) }
        scoped { params -> FavoriteHelper(params.get<FavoriteViewModel>(0)) }
    }
}
