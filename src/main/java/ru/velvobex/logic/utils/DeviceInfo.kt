package ru.velvobex.logic.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * The device and app facts sent to the servers (x-app-info, push registration) and shown in the
 * support mail.
 */
class DeviceInfo(private val context: Context) {
    @SuppressLint("HardwareIds")
    val deviceId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    val brand: String = Build.BRAND
    val model: String = Build.MODEL
    val sistemVersion: String = Build.VERSION.RELEASE
    val versionApp: String = packageInfo().versionName ?: ""
    val userAgent: String = "$brand $model, Android $sistemVersion"

    fun getFirstInstallTime(): Long = packageInfo().firstInstallTime

    private fun packageInfo() = context.packageManager.getPackageInfo(context.packageName, 0)
}
