/*
 * Mutable holder for one comment's data. Every property has a default, so an empty instance can be
 * built and filled in later.
 */
package ru.velvobex.logic.network.model

import java.util.Date
import ru.velvobex.logic.domain.CommentStatus
import ru.velvobex.logic.network.model.comments.File

/**
 * Status starts as CommentStatus.Success; files and videos stay null, not empty, until set.
 */
data class Comment(
    var id: Int = 0,
    var author: String = "",
    var authorId: String = "",
    var content: String = "",
    var date: Date = Date(),
    var dateFront: String = "",
    var parent: Int = 0,
    var level:Int = 0,
    var avatar: String ="",
    var updated: Boolean = false,
    var likes: Int = 0,
    var likesList: List<String> = listOf(),
    var disLikes: Int = 0,
    var disLikesList: List<String> = listOf(),
    var files: List<File>? = null,
    var videos: List<String>? = null,
    var status: CommentStatus = CommentStatus.Success
)
