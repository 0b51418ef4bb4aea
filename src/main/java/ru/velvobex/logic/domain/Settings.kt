/*
 * Enum of two setting keys, notification and PostStatic, carrying no data.
 */
package ru.velvobex.logic.domain

enum class Settings() {
    notification,
    PostStatic
}
