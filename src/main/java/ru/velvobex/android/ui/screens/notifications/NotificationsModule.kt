/*
 * Registers, inside the notifications fragment's scope, one fingerprint initializer and one
 * navigator for that scope.
 */
package ru.velvobex.android.ui.screens.notifications

import org.koin.dsl.module

import ru.velvobex.android.ui.screens.posts.adapter.FingerPrintsInitializer

val notificationsFragment = module {
    scope<NotificationsFragment> {
        scoped { FingerPrintsInitializer() }
        // The fragment must be supplied as a parameter when the navigator is resolved, because it
        // comes in at injection time.
        scoped { (fragment: NotificationsFragment) ->
            NotificationsNavigator(fragment)
        }
    }
}
