package ru.velvobex.logic.network.model.favorite

/**
 * Paging info of a list response: total is the number of items on all pages.
 */
data class Meta(
    val total: Int?
)
