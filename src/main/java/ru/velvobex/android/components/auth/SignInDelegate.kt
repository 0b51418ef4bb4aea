/*
 * Declares three sign-in operations; social network removal takes SocialNetworkNames rather than a
 * string.
 */
package ru.velvobex.android.components.auth

import ru.velvobex.logic.domain.SocialNetworkNames

interface SignInDelegate {
    fun setIsConnect(isConnect: Boolean)
    fun removeSocialNetwork(socialNetwork: SocialNetworkNames)
    fun logout()
}
