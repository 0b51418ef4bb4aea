/*
 * Declares compile-time constants for this package: two integers and one string.
 */
package ru.velvobex.android.components.auth

const val RC_SIGN_IN = 658
const val WEB_CLIENT_ID =
    "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
const val AUTH_SIGN_IN = 66194
