/*
 * Returns a ViewModelOwner built from the fragment's host activity; requireActivity throws
 * IllegalStateException when the fragment is not attached.
 */
package ru.velvobex.android.ui.screens.page

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class SharedViewModelOwnerAlt(
    private val fragment: Fragment
) : Function0<ViewModelOwner> {

    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
    }
}
