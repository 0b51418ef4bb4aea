package ru.velvobex.logic.network.model.notifications

/**
 * Moderation state of the comment in a notification payload; nothing reads it.
 */
class AuditStatus
