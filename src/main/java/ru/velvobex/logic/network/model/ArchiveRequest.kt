package ru.velvobex.logic.network.model

/**
 *
 * @property reason_code код причины
 * @property reason_comment комментарий к причине
 */
data class ArchiveRequest(
    val reason_code: String,
    val reason_comment: String?=null
)
