package ru.velvobex.logic.network.model.comments

/**
 * Moderation state of a comment; nothing reads it, the flat audit_status_id and audit_status_name
 * are used instead.
 */
class AuditStatus
