/*
 * Exposes the app version from DeviceInfo for the profile screen's version label.
 */
package ru.velvobex.android.ui.screens.profile

import ru.velvobex.android.ui.base.BaseViewModel
import ru.velvobex.logic.utils.DeviceInfo

class ProfileViewModel(private val deviceInfo: DeviceInfo): BaseViewModel() {
    /**
     * The getter reads deviceInfo on every access and does not store the value.
     */
    val versionApp:String
    get() {
        return deviceInfo.versionApp

    }
}
