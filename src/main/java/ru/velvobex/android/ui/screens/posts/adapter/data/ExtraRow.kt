/*
 * Plain row value whose id defaults to -1337 when none is given.
 */
package ru.velvobex.android.ui.screens.posts.adapter.data

data class ExtraRow(
    val id: Int = -1337
)
