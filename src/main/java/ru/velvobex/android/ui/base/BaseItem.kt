/*
 * Exposes a nullable, untyped id and item for implementing classes.
 */
package ru.velvobex.android.ui.base

interface BaseItem {

    val id: Any?
    val item: Any?
}
