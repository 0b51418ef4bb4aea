/*
 * Scopes view models to the fragment itself, which serves as both the store owner and the
 * saved-state registry owner.
 */
package ru.velvobex.android.ui.screens.page

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentOwnerProvider(
    private val fragment: Fragment
) : Function0<ViewModelOwner> {

    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(fragment, fragment)
}
