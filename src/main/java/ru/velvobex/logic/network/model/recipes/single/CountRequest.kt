/*
 * Holds a single integer count as an immutable value with generated equality.
 */
package ru.velvobex.logic.network.model.recipes.single

data class CountRequest(val count: Int)
