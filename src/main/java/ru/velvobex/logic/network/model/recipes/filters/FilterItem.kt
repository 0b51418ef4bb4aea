/*
 * The shared contract for filter options: read-only id, title and slug, plus a selected flag that
 * can be changed.
 */
package ru.velvobex.logic.network.model.recipes.filters

interface FilterItem {
    val id: String
    val title: String
    val slug: String
    var selected: Boolean
}
