/*
 * Builds an AuthViewModel for Koin by resolving each of its three constructor arguments from the
 * scope by type, and ignores any definition parameters passed in.
 */
package ru.velvobex.android.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.velvobex.android.components.auth.AuthViewModel

internal object AuthViewModelDefinition : (Scope, DefinitionParameters) -> AuthViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        AuthViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
