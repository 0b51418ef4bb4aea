/*
 * Contract for list entries: an integer id plus the wrapped payload object.
 */
package ru.velvobex.android.components.multyRecyclerAdapter

interface BaseItem {
    val id: Int
    val item: Any
}
