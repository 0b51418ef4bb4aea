/*
 * Declares a callback whose one method has an empty default body, so overriding it is optional.
 */
package ru.velvobex.android.components.auth

import ru.velvobex.logic.local.db.model.User

interface SignInDelegateCallback {
    fun handleUserAuth(user: User?) { }
}
