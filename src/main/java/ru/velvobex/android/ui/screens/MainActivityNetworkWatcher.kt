/*
 * Observes NetworkWatcher connectivity as LiveData bound to the activity lifecycle and logs each
 * change.
 */
package ru.velvobex.android.ui.screens

import android.util.Log
import ru.velvobex.android.components.internet_connection.NetworkWatcher

fun MainActivity.setNetworkWatcher() {
    NetworkWatcher.getInstance(this).watchNetworkAsLiveData().observe(this) {
        Log.d("NetworkWatcher", "isActive = $it")
    }
}
