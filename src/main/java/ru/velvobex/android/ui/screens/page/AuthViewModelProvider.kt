/*
 * Supplies the AuthViewModel to a fragment on demand: invoke passes the qualifier, the owner
 * lambda and the parameter factory to Koin's getViewModel, and Koin returns the instance kept in
 * that owner's ViewModelStore.
 */
package ru.velvobex.android.ui.screens.page

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.velvobex.android.components.auth.AuthViewModel

class AuthViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AuthViewModel> {

    override fun invoke(): AuthViewModel =
        fragment.getViewModel(qualifier, AuthViewModel::class, owner, parameters)
}
