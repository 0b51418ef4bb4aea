/*
 * The two variants of dark appearance.
 */
package ru.velvobex.logic.domain

enum class DarkType{
    Twilight,
    Night
}
