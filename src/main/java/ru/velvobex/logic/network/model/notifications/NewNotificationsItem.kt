/*
 * Describes one notification entry: its ids, event type and time, read and viewed flags stored as
 * Int, routing path, redirect link and typed payload.
 */
package ru.velvobex.logic.network.model.notifications

data class NewNotificationsItem(
    val _id: String,
    val created_at: String,
    val event: String,
    val event_at: String,
    val integer_id: Long,
    val is_read: Int,
    val is_viewed: Int,
    val package_uuid: String,
    val path: String,
    val payload: Payload,
    val payload_version: String,
    val redirect_link: String,
    val source: String,
    val updated_at: String
)
