/*
 * Holds a result count and an optional, untyped header value.
 */
package ru.velvobex.logic.network.model.recipes.search

data class Meta(
    val count: Int,
    val header: Any? = null
)
