/*
 * Declares the suspend contract for reading and changing a user's comment-notification
 * subscriptions; both calls take the user id and token and return a Result of
 * CommentsNotificationResponse.
 */
package ru.velvobex.logic.repository.pusher

import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.model.pusher.CommentsNotificationResponse

interface PusherRepository {

    suspend fun getSubscribedComments(
        userId: String,
        userToken: String
    ): Result<CommentsNotificationResponse>

    suspend fun setSubscribedComments(
        userId: String,
        userToken: String,
        subscribe: Boolean,
        postId: Int
    ): Result<CommentsNotificationResponse>
}
