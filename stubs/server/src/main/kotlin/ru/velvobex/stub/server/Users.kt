// Stand-in for the site's REST servers: the auth host — social sign-in, users, favorites and folders.
package ru.velvobex.stub.server

import java.util.UUID

private val NETWORKS = mapOf("vkontakte" to "vk", "facebook" to "fb", "google" to "go", "apple" to "ap")

private fun Call.network(): String = NETWORKS[path["net"]] ?: fail(404, "unknown_network")

private fun userJson(u: User) = mapOf(
    "success" to true, "msg" to "ok", "data" to linkedMapOf(
        "integer_id" to u.id.toString(), "display_name" to u.name, "email" to u.email, "email_temp" to null,
        "avatars" to u.avatar?.let {
            listOf(mapOf("id" to u.id, "user_id" to u.id, "size" to "full", "url" to it, "created_at" to u.created, "updated_at" to u.created))
        },
        "created_at" to u.created, "about" to u.about, "fb_id" to u.social["fb"], "vk_id" to u.social["vk"],
        "go_id" to u.social["go"], "ap_id" to u.social["ap"], "archived_at" to u.archivedAt,
        "archive_deadline_date" to u.deadline, "delete_reason_code" to u.reasonCode, "delete_reason_comment" to u.reasonComment
    )
)

private fun favJson(f: Favorite) = mapOf("id" to f.id, "postId" to f.postId, "folderId" to f.folderId?.toString(), "postType" to f.type)

private fun listJson(key: String, all: List<Any>, page: Int, limit: Int) = mapOf(
    "success" to true, key to all.drop((page - 1) * limit).take(limit),
    "meta" to mapOf("total" to all.size, "page" to page, "limit" to limit), "links" to mapOf<String, Any>()
)

private fun Call.favorites(u: User) = state.favorites.filter { it.user == u.id }

private fun Call.favorite(u: User) = favorites(u).find { it.id.toString() == path["fav"] } ?: fail(404, NOT_FOUND)

/** A folder of the user, from a JSON number or string; null when absent. */
private fun Call.folderOf(u: User, id: String?): Folder? =
    id?.let { state.folders.find { f -> f.user == u.id && f.id.toString() == it } ?: fail(404, NOT_FOUND) }

private fun Call.folderJson(f: Folder) =
    mapOf("id" to f.id, "name" to f.name, "favorites" to state.favorites.filter { it.folderId == f.id }.map { favJson(it) })

private fun Call.folder(u: User) = folderOf(u, path["fid"])!!

/** Adds or re-orders (to newest) the user's favorite of a post or recipe. */
private fun Call.addFavorite(u: User, postId: Int): Favorite? {
    val type = if (state.recipe(postId) != null) "recipe" else if (state.post(postId) != null) "post" else return null
    return (favorites(u).find { it.postId == postId } ?: Favorite(state.nextId(), u.id, postId, null, type).also { state.favorites += it })
        .also { it.ord = state.nextId() }
}

internal fun StubServer.userRoutes() {
    // Finds the user holding this network's id, or creates one; every sign-in hands out a new token.
    route("POST", "api/v1/auth/{net}/token") {
        val net = network()
        val socialId = str("id")?.takeIf { it.isNotBlank() && !str("token").isNullOrBlank() } ?: fail(400, BAD_REQUEST)
        val user = state.users.find { it.social[net] == socialId }
            ?: User(state.nextId(), str("name") ?: "Читатель", str("email") ?: "", null, now(), null, mutableMapOf(net to socialId))
                .also { state.users += it }
        val token = UUID.randomUUID().toString()
        state.tokens[token] = user.id
        mapOf("msg" to "ok", "success" to true, "data" to mapOf("integer_id" to user.id.toString(), "access_token" to token))
    }
    route("GET", "api/v1/users/{id}") { userJson(owner()) }
    route("PATCH", "api/v1/users/{id}") {
        val u = owner()
        str("email")?.let { email ->
            if ('@' !in email) fail(422, BAD_REQUEST)
            if (state.users.any { it !== u && it.email.equals(email, true) }) fail(409, EMAIL_BUSY)
            u.email = email
        }
        str("display_name")?.let { u.name = it.ifBlank { fail(422, BAD_REQUEST) } }
        if (json.has("about")) u.about = str("about")
        userJson(u)
    }
    route("PATCH", "api/v1/users/{id}/archive/push") {
        val u = owner()
        u.archivedAt = now()
        u.deadline = now(plusDays = 30)
        u.reasonCode = str("reason_code")
        u.reasonComment = str("reason_comment")
        userJson(u)
    }
    route("PATCH", "api/v1/users/{id}/{net}/merge") {
        val u = owner()
        val net = network()
        val socialId = str("socialId") ?: fail(400, BAD_REQUEST)
        if (state.users.any { it !== u && it.social[net] == socialId }) fail(409, "social_busy")
        u.social[net] = socialId
        userJson(u)
    }
    route("PATCH", "api/v1/users/{id}/{net}/remove") {
        val u = owner()
        u.social.remove(network())
        userJson(u)
    }

    // Favorites: newest first with sort=desc; post_type and post_ids narrow the list.
    route("GET", "api/v1/users/{id}/favorites") {
        val postIds = ids("post_ids")
        val list = favorites(owner()).filter {
            (query("post_type") == null || it.type == query("post_type")) && (postIds.isEmpty() || it.postId in postIds)
        }.sortedBy { it.ord }
        listJson("favorite", (if (query("sort") == "desc") list.reversed() else list).map { favJson(it) }, int("page", 1).coerceAtLeast(1), int("limit", 100))
    }
    route("POST", "api/v1/users/{id}/favorites") {
        val u = owner()
        val folder = folderOf(u, str("folderId"))
        val favorite = addFavorite(u, str("postId")?.toIntOrNull() ?: fail(400, BAD_REQUEST)) ?: fail(404, NOT_FOUND)
        if (folder != null) favorite.folderId = folder.id
        mapOf("success" to true, "data" to favJson(favorite))
    }
    // Adds the posts missing and orders all given ones as sent, the last being the newest.
    route("POST", "api/v1/users/{id}/favorites/mass-create") {
        val u = owner()
        json.getAsJsonArray("post_id")?.forEach { it.asString.toIntOrNull()?.let { id -> addFavorite(u, id) } } ?: fail(400, BAD_REQUEST)
        val list = favorites(u).sortedByDescending { it.ord }.map { favJson(it) }
        listJson("favorite", list, 1, list.size.coerceAtLeast(1))
    }
    route("DELETE", "api/v1/users/{id}/favorites/{fav}") {
        val favorite = favorite(owner())
        state.favorites.remove(favorite)
        mapOf("success" to true, "data" to favJson(favorite))
    }
    // Moves a favorite into a folder, or out of any when folderId is absent.
    route("PATCH", "api/v1/users/{id}/favorites/{fav}") {
        val u = owner()
        val favorite = favorite(u)
        favorite.folderId = folderOf(u, str("folderId"))?.id
        mapOf("success" to true, "data" to favJson(favorite))
    }

    route("GET", "api/v1/users/{id}/folders") {
        val u = owner()
        val list = state.folders.filter { it.user == u.id }.sortedBy { it.id }
        listJson("folders", (if (query("sort") == "desc") list.reversed() else list).map { folderJson(it) },
            int("page", 1).coerceAtLeast(1), int("limit", 100))
    }
    route("POST", "api/v1/users/{id}/folders") {
        val folder = Folder(state.nextId(), owner().id, str("name")?.takeIf { it.isNotBlank() } ?: fail(422, BAD_REQUEST))
        state.folders += folder
        mapOf("success" to true, "folder" to folderJson(folder))
    }
    route("GET", "api/v1/users/{id}/folders/{fid}") { mapOf("success" to true, "folder" to folderJson(folder(owner()))) }
    route("PATCH", "api/v1/users/{id}/folders/{fid}") {
        val folder = folder(owner())
        folder.name = str("name")?.takeIf { it.isNotBlank() } ?: fail(422, BAD_REQUEST)
        mapOf("success" to true, "folder" to folderJson(folder))
    }
    // The favorites of a removed folder stay, outside any folder.
    route("DELETE", "api/v1/users/{id}/folders/{fid}") {
        val folder = folder(owner())
        val answer = mapOf("success" to true, "folder" to folderJson(folder))
        state.folders.remove(folder)
        state.favorites.filter { it.folderId == folder.id }.forEach { it.folderId = null }
        answer
    }
}
