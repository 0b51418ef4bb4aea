/*
 * Koin module whose SettingsFragment scope builds a ReviewDialogManager, kept once per scope
 * instance.
 */
package ru.velvobex.android.ui.screens.profile.settings

import org.koin.core.module.Module
import org.koin.dsl.module

import ru.velvobex.android.MainActivity
import ru.velvobex.android.components.appraisal.subscribe.ReviewDialogManager
import ru.velvobex.android.ui.base.Logger
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel

val fragmentSettings: Module = module {
    scope<SettingsFragment> {
        // Koin matches destructured parameters by position, so the caller must pass activity, view
        // model and logger in exactly this order.
        scoped { (activity: MainActivity, favoriteViewModel: FavoriteViewModel, log: Logger) ->
            ReviewDialogManager(
                activity,
                favoriteViewModel,
                log
            )
        }
    }
}
