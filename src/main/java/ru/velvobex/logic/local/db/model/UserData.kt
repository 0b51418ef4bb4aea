/*
 * Holds a user profile that Gson reads from JSON. Each property takes the JSON key of its own
 * name, except displayName, which is read from display_name. The profile nests a list of Avatar
 * entries, and many optional fields are nullable.
 */
package ru.velvobex.logic.local.db.model

import com.google.gson.annotations.SerializedName

data class UserData(
    val integer_id: String = "",
    val favorite: List<Int> = emptyList(),
    @SerializedName("display_name")
    val displayName: String = "",
    val email: String = "",
    val email_temp: String? = "",
    val avatars: List<Avatar>? = null,
    val created_at: String = "",
    val about: String? = null,
    val fb_id: String? = null,
    val vk_id: String? = null,
    val go_id: String? = null,
    val ap_id: String? = null,
    val archived_at: String? = null,
    val archive_deadline_date: String? = null,
    val delete_reason_code: String? = null,
    val delete_reason_comment: String? = null,
) {
    /**
     * One avatar image entry, with its owning user id, a size label and a URL.
     */
    data class Avatar(
        val id: Int = 0,
        val user_id: Int = 0,
        val size: String = "",
        val url: String = "",
        val created_at: String? = "",
        val updated_at: String? = ""
    )
}
