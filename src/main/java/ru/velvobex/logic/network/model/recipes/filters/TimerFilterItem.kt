/*
 * A time filter option that implements FilterItem and adds an integer span next to the shared id,
 * title, slug and selected flag.
 */
package ru.velvobex.logic.network.model.recipes.filters

data class TimerFilterItem(
        override val id: String,
        override val title: String,
        override val slug: String,
        override var selected: Boolean,
        val span: Int
) : FilterItem
