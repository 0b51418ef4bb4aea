// Koin compat: Koin 2.x had org.koin.androidx.viewmodel.compat.ViewModelCompat; 3.1.4 has org.koin.android.compat.ViewModelCompat.
package org.koin.androidx.viewmodel.compat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Only the owner-and-class form is here; Koin 2.x's version also took an optional qualifier and
 * parameters.
 */
object ViewModelCompat {
    @JvmStatic
    fun <T : ViewModel> getViewModel(owner: ViewModelStoreOwner, clazz: Class<T>): T =
        org.koin.android.compat.ViewModelCompat.getViewModel(owner, clazz)
}
