// Stand-in for the VK SDK sample's VKUsersRequest and VKUser, which AuthViewModel uses without the project holding them: users.get for the given ids.
package ru.velvobex.android.components.auth

import com.vk.api.sdk.requests.VKRequest
import org.json.JSONObject

class VKUsersRequest(uids: IntArray = intArrayOf()) : VKRequest<List<VKUser>>("users.get") {
    init {
        if (uids.isNotEmpty()) addParam("user_ids", uids.joinToString(","))
        addParam("fields", "photo_200")
    }

    override fun parse(r: JSONObject): List<VKUser> {
        val users = r.getJSONArray("response")
        return (0 until users.length()).map { VKUser.parse(users.getJSONObject(it)) }
    }
}

data class VKUser(
    val id: Int = 0,
    val firstName: String = "",
    val lastName: String = "",
    val photo: String = ""
) {
    companion object {
        fun parse(json: JSONObject) = VKUser(
            id = json.optInt("id"),
            firstName = json.optString("first_name"),
            lastName = json.optString("last_name"),
            photo = json.optString("photo_200")
        )
    }
}
