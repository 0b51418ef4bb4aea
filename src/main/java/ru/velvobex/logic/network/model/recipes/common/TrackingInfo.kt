/*
 * Groups date, author and category strings, and each has a default, so callers may leave any of
 * them out when constructing it.
 */
package ru.velvobex.logic.network.model.recipes.common

data class TrackingInfo(
        val date: String = "",
        val author: String = "",
        val category: String = ""
)
