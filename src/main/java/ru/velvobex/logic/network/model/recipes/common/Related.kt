/*
 * Plain data class pairing a post id, title and link with one ImageSize, with no defaults for any
 * field.
 */
package ru.velvobex.logic.network.model.recipes.common

import ru.velvobex.logic.network.model.recipes.ImageSize

data class Related(
        val postId: Int,
        val title: String,
        val link: String,
        val imageSize: ImageSize
)
