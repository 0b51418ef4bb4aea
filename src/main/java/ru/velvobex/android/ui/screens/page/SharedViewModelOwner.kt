/*
 * Scopes view models to the host activity so its fragments share them; invoke throws if the
 * fragment is detached.
 */
package ru.velvobex.android.ui.screens.page

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class SharedViewModelOwner(
    private val fragment: Fragment
) : Function0<ViewModelOwner> {

    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
    }
}
