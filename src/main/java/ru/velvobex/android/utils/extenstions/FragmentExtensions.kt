/*
 * The Fragment Snackbar helpers anchor the message to the activity's nav_host_container and
 * delegate to the Context overloads. The Lifecycle helper runs a callback on ON_CREATE.
 */
package ru.velvobex.android.utils.extenstions

import android.text.SpannableStringBuilder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import ru.velvobex.android.R

fun Fragment.showSnackbar(message: String) {
    // requireActivity throws if the fragment is not attached, while a missing container only skips
    // the Snackbar.
    val view = requireActivity().findViewById<FragmentContainerView>(R.id.nav_host_container) ?: return
    requireContext().showSnackbar(view, message)
}

fun Fragment.showSnackbar(message: SpannableStringBuilder) {
    val view = requireActivity().findViewById<FragmentContainerView>(R.id.nav_host_container) ?: return
    requireContext().showSnackbar(view, message)
}

fun Lifecycle.addOnCreateObserver(callback: () -> Unit) {
    // The observer is never removed. An observer added after creation still gets ON_CREATE,
    // because Lifecycle replays past events to new observers.
    addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_CREATE) callback()
    })
}
