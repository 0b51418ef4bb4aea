/*
 * Checks connectivity through the system ConnectivityManager's active network info.
 */
@file:JvmName("ConnectionLiveDataKt")

package ru.velvobex.android.ui.base

import android.content.Context
import android.net.ConnectivityManager

fun Context.isConnected(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE ) as? ConnectivityManager?
    connectivityManager?.activeNetworkInfo?.let {
        return  it.isConnected
    }
    // A missing service or no active network yields false.
    return false
}
