/*
 * Koin definition that builds a ProfileViewModel, resolving its single dependency from the current
 * scope by the constructor's parameter type.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.velvobex.android.ui.screens.profile.ProfileViewModel

internal object ProfileViewModelDefinition : (Scope, DefinitionParameters) -> ProfileViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        ProfileViewModel(
            scope.get(),
        )
}
