/*
 * Supplies the FavoriteViewModel to a fragment on demand: invoke passes the qualifier, the owner
 * lambda and the parameter factory to Koin's getViewModel.
 */
package ru.velvobex.android.ui.screens.page

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel

class FavoriteViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : Function0<FavoriteViewModel> {

    /**
     * The owner lambda picks the ViewModelStore, so an activity-scoped owner lets the fragments of
     * that activity share one instance.
     */
    override fun invoke(): FavoriteViewModel =
        fragment.getViewModel(qualifier, FavoriteViewModel::class, owner, parameters)
}
