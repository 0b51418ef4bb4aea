/*
 * Registers a Koin module with two factories that build a new LateAuthManager or
 * FavoriteActionsController on each injection, from parameters the caller supplies.
 */
package ru.velvobex.android.ui.screens.page

import androidx.fragment.app.Fragment
import org.koin.dsl.module
import ru.velvobex.android.components.auth.AuthViewModel
import ru.velvobex.android.components.late_auth.LateAuthManager
import ru.velvobex.android.ui.screens.favorite.FavoriteActionsController
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel

val pageFragment = module {
    // Parameters are destructured by position, so callers must pass the fragment first and the
    // AuthViewModel second.
    factory { (pageFragment: Fragment, authViewModel: AuthViewModel) ->
        LateAuthManager(pageFragment, authViewModel)
    }
    factory { (pageFragment: Fragment, favoriteViewModel: FavoriteViewModel, authViewModel: AuthViewModel) ->
        FavoriteActionsController(pageFragment, favoriteViewModel, authViewModel)
    }
}
