/*
 * Holds string keys for the create, rename, create-and-add and create-and-move types and for the
 * move and remove actions. Each value equals its own constant name.
 */
package ru.velvobex.android.utils

object Consts {
    const val TYPE_CREATE = "TYPE_CREATE"
    const val TYPE_RENAME = "TYPE_RENAME"
    const val TYPE_CREATE_AND_ADD = "TYPE_CREATE_AND_ADD"
    const val TYPE_CREATE_AND_MOVE = "TYPE_CREATE_AND_MOVE"
    const val ACTION_MOVE = "ACTION_MOVE"
    const val ACTION_REMOVE = "ACTION_REMOVE"
}
