/*
 * Implements PusherRepository on top of PusherApi, passing each call through safeApiCall from
 * BaseDataSource and returning its Result as is. Reading sends only the user id and token, while
 * setting also builds a SetCommentsNotificationBody from the flag and the post id.
 */
package ru.velvobex.logic.repository.pusher

import ru.velvobex.logic.network.BaseDataSource
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.api.PusherApi
import ru.velvobex.logic.network.model.pusher.CommentsNotificationResponse
import ru.velvobex.logic.network.model.pusher.SetCommentsNotificationBody

internal class PusherRepositoryImplementation(
    private val pusherApi: PusherApi
) : BaseDataSource(), PusherRepository {

    override suspend fun getSubscribedComments(
        userId: String,
        userToken: String
    ): Result<CommentsNotificationResponse> {
        // Callers get the CommentsNotificationResponse only through the Result that safeApiCall
        // produces, not straight from the API.
        return safeApiCall {
            pusherApi.getCommentsNotificationStatus(
                userId = userId,
                token = userToken,
            )
        }
    }

    override suspend fun setSubscribedComments(
        userId: String,
        userToken: String,
        subscribe: Boolean,
        postId: Int
    ): Result<CommentsNotificationResponse> {
        return safeApiCall {
            // The Boolean becomes the body's action string: subscribe = false with postId = 42
            // sends action "unsub", event "comment_publish" and postId 42.
            val status = if (subscribe) "sub" else "unsub"

            // postId goes out as "object" with the fixed event "comment_publish", so only
            // comment notifications for that post change.
            pusherApi.setCommentsNotificationStatus(
                userId = userId,
                token = userToken,
                setCommentsNotificationBody = SetCommentsNotificationBody(
                    action = status,
                    event = "comment_publish",
                    postId = postId
                )
            )
        }
    }
}
