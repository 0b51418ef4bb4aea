/*
 * Callback that carries a tapped suggestion's text to its handler.
 */
package ru.velvobex.android.ui.screens.search

interface SearchHstoryClickListner {

    fun clickItem(text: String)
}
