/*
 * Defines the callbacks the similar-recipes adapter calls when a recipe card or the show-more tile
 * is clicked.
 */
package ru.velvobex.android.ui.screens.recipes.page.data.similar.data

interface SimilarListener {
    fun similarClick(url: String)
    fun similarShowMoreClick(type: Int,url: String)
}
