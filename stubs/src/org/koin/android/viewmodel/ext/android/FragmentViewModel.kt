// Koin compat: Koin 2.0 named the fragment view-model delegates org.koin.android.viewmodel.ext.android.*; 3.1.4 has them in org.koin.androidx.viewmodel.ext.android.
package org.koin.android.viewmodel.ext.android

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel as koinSharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

inline fun <reified T : ViewModel> Fragment.viewModel(): Lazy<T> = koinViewModel()

inline fun <reified T : ViewModel> Fragment.sharedViewModel(): Lazy<T> = koinSharedViewModel()
