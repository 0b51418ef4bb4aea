/*
 * Registers objects scoped to a PostsDelegateFragment, so each is created once per scope instance.
 * Most definitions read their input from parameter 0, and each expects a different type there: the
 * fragment itself, a NewBaseFragment or a FavoriteViewModel. Callers must pass the matching value.
 */
package ru.velvobex.android.ui.screens.posts.posts_delegate

import org.koin.androidx.viewmodel.compat.ViewModelCompat
import org.koin.core.qualifier.named
import org.koin.dsl.module

import ru.velvobex.android.components.appraisal.subscribe.ReviewDialogManager
import ru.velvobex.android.ui.base.NewBaseFragment
import ru.velvobex.android.ui.screens.favorite.FavoriteNavigator
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel
import ru.velvobex.android.ui.screens.posts.BundleGenerator
import ru.velvobex.android.ui.screens.posts.PostsBuilder
import ru.velvobex.android.ui.screens.posts.adapter.FingerPrintsInitializer

val postsDelegateFragment = module {
    scope(named<PostsDelegateFragment>()) {
        scoped { params ->
            val fragment = params.get<PostsDelegateFragment>(0)
            // requireActivity throws if the fragment is not attached, so this must be resolved
            // after attachment. The third argument is taken from the container.
            ReviewDialogManager(
                fragment.requireActivity(),
                ViewModelCompat.getViewModel(fragment, FavoriteViewModel::class.java),
                get(),
            )
        }
        scoped { params -> FavoriteNavigator(params.get<NewBaseFragment>(0)) }
        scoped { FingerPrintsInitializer() }
        scoped { params ->
            val model = params.get<FavoriteViewModel>(0)
            PostsBuilder(model)
        }
        scoped { BundleGenerator() }
    }
}
