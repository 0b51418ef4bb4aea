/*
 * Koin definition that creates a ProfileEditViewModel, taking its only constructor argument from
 * the scope by type and ignoring any definition parameters.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.velvobex.android.ui.screens.profile.editProfile.ProfileEditViewModel

internal object ProfileEditViewModelDefinition : (Scope, DefinitionParameters) -> ProfileEditViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        ProfileEditViewModel(
            scope.get(),
        )
}
