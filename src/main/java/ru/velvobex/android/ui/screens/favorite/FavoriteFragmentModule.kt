/*
 * Declares a Koin module whose definitions live in a scope keyed on the FavoriteFragment type,
 * giving each such scope its own navigator, providers, helper and view controller. Callers must
 * supply the fragment, view model or adapter as parameters, and FavoriteViewController resolves
 * its four providers from the same scope by forwarding its fragment.
 */
package ru.velvobex.android.ui.screens.favorite

import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import ru.velvobex.android.ui.base.NewBaseFragment
import ru.velvobex.android.ui.screens.favorite.folders.list.FoldersAdapter

val favoriteFragment = module {

    // A scoped definition is built once per scope, so parameters passed on later lookups in that
    // scope are ignored.
    scope(TypeQualifier(FavoriteFragment::class)) {

        scoped { (fragment: NewBaseFragment) ->
            FavoriteNavigator(fragment)
        }

        scoped { (fragment: FavoriteFragment) ->
            ExpandableLayoutProvider(fragment)
        }
        scoped { (fragment: FavoriteFragment) ->
            FolderNameProvider(fragment)
        }
        scoped { (fragment: FavoriteFragment) ->
            DropDownIconProvider(fragment)
        }
        scoped { (fragment: FavoriteFragment) ->
            DropDownFoldersListProvider(fragment)
        }

        scoped { (model: FavoriteViewModel) ->
            FavoriteHelper(model)
        }

        // The providers fetched here are the same scoped instances that other lookups in this
        // scope return.
        scoped { (fragment: FavoriteFragment, foldersAdapter: FoldersAdapter) ->
            FavoriteViewController(
                fragment, foldersAdapter,
                get<FolderNameProvider>() { parametersOf(fragment) },
                get<DropDownIconProvider>() { parametersOf(fragment) },
                get<ExpandableLayoutProvider>() { parametersOf(fragment) },
                get<DropDownFoldersListProvider>() { parametersOf(fragment) })
        }
    }
}
