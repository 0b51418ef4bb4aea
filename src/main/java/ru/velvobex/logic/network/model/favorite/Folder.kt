/*
 * A folder, by id and name, with the favorites placed in it.
 */
package ru.velvobex.logic.network.model.favorite

data class Folder(
    val id: Int,
    val name: String,
    val favorites: List<Favorite>
)
