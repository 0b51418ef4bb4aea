/*
 * Enumerates three authorization outcomes, each paired with a short string code.
 */
package ru.velvobex.logic.network

enum class AuthorizationStatus(val status: String) {

    NEW_AUTHORIZATION("NEW"),
    LOST_AUTHORIZATION("LOST"),
    SAME_AUTHORIZATION("SAME")

}
