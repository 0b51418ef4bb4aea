/*
 * Contract for a paged notification list, its count, marking notifications viewed and marking one
 * package read; every member suspends.
 */
package ru.velvobex.logic.repository.notifications

import ru.velvobex.logic.domain.Notification

interface NotificationsListRepository {

    suspend fun getNotificationsList(page: Int): List<Notification>
    suspend fun getNotificationsCount(): Int
    suspend fun setNotificationsViewed(): Int
    suspend fun setRead(packageUuid: String): String
}
