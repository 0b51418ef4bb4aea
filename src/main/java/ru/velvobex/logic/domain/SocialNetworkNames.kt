/*
 * Pairs each social network with a full name and a two-letter short name.
 */
package ru.velvobex.logic.domain

enum class SocialNetworkNames(val full: String, val short: String) {
    Facebook("facebook", "fb"),
    Google("google", "go"),
    Vkontakte("vkontakte", "vk"),
    Apple("apple", "ap"),

}
