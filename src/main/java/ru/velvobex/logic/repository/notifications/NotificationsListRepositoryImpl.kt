/*
 * Loads the stored user's notifications and maps them into domain objects, and also fetches their
 * count and marks them viewed or read. Each public method switches to the IO dispatcher and reads
 * the token and the user's wpId from local storage. It then calls the client and throws
 * IllegalStateException through error() when the status is not SUCCESS. The list path keeps only
 * the three comment event types, then uses getAvatarByType and getCommentId to pick fields from
 * whichever payload part that event fills.
 */
package ru.velvobex.logic.repository.notifications

import android.util.Log

import kotlinx.coroutines.withContext

import ru.velvobex.logic.domain.Notification
import ru.velvobex.logic.extenstions.toDate
import ru.velvobex.logic.extenstions.toTextDate
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.model.notifications.NewNotificationsItem
import ru.velvobex.logic.network.model.notifications.NotificationsListResponseNew
import ru.velvobex.logic.network.model.notifications.NotificationsViewedResponse
import ru.velvobex.logic.repository.DispatchersProvider

class NotificationsListRepositoryImpl(
    private val client: NotificationClient,
    private val dispatchers: DispatchersProvider,
    private val localStorageDao: LocalStorageDao,
) : NotificationsListRepository {


    override suspend fun getNotificationsList(page: Int): List<Notification> = withContext(dispatchers.io) {

        val token = localStorageDao.getToken()
        // With no stored user the wpId is an empty string and the request is still sent.
        val wpId = localStorageDao.getUser()?.wpId ?: ""

        val result = client.getNotificationsList(token, wpId, page)
        // если из репозитория пришел Success, то возвращаем отфильтрованный по типу список

        return@withContext if (result.status == Result.Status.SUCCESS) {
            // Null response data gives an empty list, not an error.
            val notificationResponse = result.data as NotificationsListResponseNew?
            val addedList = notificationResponse?.data?.filter { checkType(it.event) } ?: emptyList()
            // The filter above drops other events, so getAvatarByType's else branch cannot be
            // reached from here.
            addedList.map {
                Log.d("NotificTest", "response = $it")
                // Missing postSlug or postType fall back to fixed default strings.
                Notification(
                    id = it.package_uuid,
                    fromUser = it.payload.extends.commentUserName,
                    avatar = getAvatarByType(it),
                    time = it.event_at.toDate("yyyy-MM-dd HH:mm:ss").toTextDate(),
                    event = it.event,
                    postTitle = it.payload.extends.postTitle,
                    postId = it.payload.extends.postId,
                    commentId = getCommentId(it),
                    isViewed = it.is_viewed == 1,
                    isRead = it.is_read == 1,
                    postSlug = (it.payload.extends.postSlug ?: "web api sucks"),
                    postType = (it.payload.extends.postType ?: "post"),
                    // если состояние лайка недоступно, передаем null
                    likeState = try {
                        // For example, state "like" gives 1 and "dislike" gives 0; any exception
                        // while reading the like part gives null instead.
                        val res = if (it.payload.extends.like.state == "like") 1 else 0
                        res
                    }
                    catch (se: Throwable) { null }
                )
            }
        } else
            error("NotificationsListRepositoryImpl, getNotificationsList() error = ${result.message}")
    }

    /**
     * The count comes from meta.total of the list response; -1 marks missing data or meta, which
     * keeps it distinct from a real zero.
     */
    override suspend fun getNotificationsCount(): Int = withContext(dispatchers.io) {

        val token = localStorageDao.getToken()
        val wpId = localStorageDao.getUser()?.wpId ?: ""

        val result = client.getNotificationsCount(token, wpId)

        return@withContext if (result.status == Result.Status.SUCCESS) {
            (result.data as NotificationsListResponseNew?)?.meta?.total ?: -1
        } else {
            error("Вася где-то обосрался error = ${result.message}")
        }
    }

    override suspend fun setNotificationsViewed() = withContext(dispatchers.io) {

        val token = localStorageDao.getToken()
        val wpId = localStorageDao.getUser()?.wpId ?: ""

        val result = client.setNotificationsViewed(token, wpId)

        // Returns the response's data field, or -1 when the response or its data is absent.
        return@withContext if (result.status == Result.Status.SUCCESS) {
            (result.data as NotificationsViewedResponse?)?.data ?: -1
        } else
            error("Всегда можем отправить запрос с интернетом")

    }

    override suspend fun setRead(packageUuid: String): String = withContext(dispatchers.io) {

        val token = localStorageDao.getToken()
        val wpId = localStorageDao.getUser()?.wpId ?: ""

        val result = client.setRead(token, wpId, packageUuid)

        // On success the same uuid that was passed in is returned.
        return@withContext if (result.status == Result.Status.SUCCESS)
            packageUuid
        else
            error("Всегда можем прочитать уведомление с верным package_uuid")
    }

    private fun checkType(type: String?): Boolean {
        // Exact, case-sensitive match; a null type is rejected.
        return  type == TYPE_COMMENT_RATED || type == TYPE_COMMENT_REPLAY || type == TYPE_COMMENT_PUBLISHED
    }

    private fun getCommentId(notification: NewNotificationsItem): Int {
        val ext = notification.payload.extends
        // Tries the comment object's id first, then like.comment_id, then a fixed negative
        // constant.
        return ext?.comment?.id ?: notification.payload.extends.like.comment_id ?: -2281337
    }

    private fun getAvatarByType(notification: NewNotificationsItem): String {
        // Reply and publish events take the avatar from the comment's user, and rated events take
        // it from the like's user.
        return when(notification.event) {
            TYPE_COMMENT_REPLAY, TYPE_COMMENT_PUBLISHED -> {
                // Uses the first avatar's url, or "no_avatar" when the list is empty.
                notification.payload.extends.comment.user.avatars.let { if (it.isNotEmpty()) it[0].url else "no_avatar" }
            }
            TYPE_COMMENT_RATED -> {
                notification.payload.extends.like.user.avatars.let { if (it.isNotEmpty()) it[0].url else "no_avatar" }
            }
            else -> ""
        }
    }

    /**
     * These values are compared with each item's event string by checkType and getAvatarByType.
     */
    companion object {
        const val TYPE_COMMENT_PUBLISHED = "comment_publish"
        const val TYPE_COMMENT_RATED = "comment_rated"
        const val TYPE_COMMENT_REPLAY = "comment_reply"
    }
}
