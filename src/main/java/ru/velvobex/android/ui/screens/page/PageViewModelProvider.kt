/*
 * Supplies the PageViewModel to a fragment on demand through Koin's getViewModel; the owner lambda
 * chooses the store and the optional parameter factory supplies construction arguments.
 */
package ru.velvobex.android.ui.screens.page

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PageViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : Function0<PageViewModel> {

    override fun invoke(): PageViewModel =
        fragment.getViewModel(qualifier, PageViewModel::class, owner, parameters)
}
