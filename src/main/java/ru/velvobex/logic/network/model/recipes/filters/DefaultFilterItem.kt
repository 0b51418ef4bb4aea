/*
 * A filter option that implements FilterItem and adds a taxonomy string; selected is a var, so the
 * flag can be toggled on the same object.
 */
package ru.velvobex.logic.network.model.recipes.filters

data class DefaultFilterItem(
        override val id: String,
        override val title: String,
        override val slug: String,
        override var selected: Boolean,
        val taxonomy: String
) : FilterItem
