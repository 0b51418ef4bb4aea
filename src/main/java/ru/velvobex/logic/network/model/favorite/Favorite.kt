package ru.velvobex.logic.network.model.favorite

/**
 * One favorite of the user. folderId comes as text and is null outside folders; postType is "post"
 * or "recipe".
 */
data class Favorite(
    val id: Int?,
    val postId: Int?,
    val folderId: String?,
    val postType: String?
)
