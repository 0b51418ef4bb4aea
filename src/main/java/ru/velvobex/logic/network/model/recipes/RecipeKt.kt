/*
 * Takes the segment before the last slash: "a/b/" gives "b".
 */
@file:JvmName("RecipeKt")

package ru.velvobex.logic.network.model.recipes

import android.util.Log

fun String.getSlug(): String {
    val slug = this.split("/").dropLast(1).lastOrNull()
    Log.d("Slug", "slug = $slug")
    return slug ?: ""
}
