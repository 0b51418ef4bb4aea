// Stand-in for the site's REST servers: the talker host (comments, likes, reports, counts, files) and the bell (kolokolchick) list.
package ru.velvobex.stub.server

import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.util.UUID

private const val THREADS_PER_PAGE = 20

private fun State.avatar(u: User?) = u?.avatar ?: "$site/wp-content/uploads/avatar-default.png"

private fun fileJson(f: Upload) =
    mapOf("id" to f.id, "comment_id" to f.comment.toString(), "path" to f.path, "created_at" to f.date, "updated_at" to f.date)

/** What the talker shows in place of a deleted comment's text (the app reads it as "removed"). */
private const val DELETED = "Комментарий удален"

/** A comment as the talker lists it; user ids are strings. */
private fun State.commentJson(c: Comment, level: Int = 0): Map<String, Any?> {
    val u = user(c.user)
    return linkedMapOf(
        "id" to c.id, "post_ID" to c.post, "parent" to c.parent, "level" to level, "type" to "comment", "approved" to "1",
        "author" to u?.name, "author_id" to c.user.toString(), "author_url" to "", "avatar" to mapOf("url" to avatar(u)),
        "content" to (if (c.deleted == null) c.content else DELETED), "date" to c.date, "date_gmt" to c.date, "updated_at" to c.updated,
        "karma" to c.liked.size - c.disliked.size, "users_liked" to c.liked.map { it.toString() }, "users_liked_cnt" to c.liked.size,
        "likes_cnt" to c.liked.size, "users_disliked" to c.disliked.map { it.toString() }, "users_disliked_cnt" to c.disliked.size,
        "dislikes_cnt" to c.disliked.size, "files" to c.files.map { fileJson(it) }, "videos" to listOf<Any>(), "flags" to c.flags,
        "deleted" to (c.deleted != null), "deleted_at" to c.deleted?.let { mapOf("date" to it, "timezone" to "UTC", "timezone_type" to 3) },
        "subscribe" to "0", "audit_status_id" to 1, "audit_status_name" to "approved", "app" to "portal-android", "agent" to ""
    )
}

private fun State.level(c: Comment): Int = if (c.parent == 0) 0 else 1 + (comment(c.parent)?.let { level(it) } ?: 0)

private fun State.note(to: Int, event: String, comment: Comment, from: Int, like: String? = null) {
    if (to != from) notifications += Note(UUID.randomUUID().toString(), to, event, comment.id, from, like, now())
}

private fun userPayload(u: User) = mapOf(
    "integer_id" to u.id, "display_name" to u.name, "about" to u.about, "created_at" to u.created,
    "avatars" to listOfNotNull(u.avatar?.let { mapOf("url" to it) }), "is_wp_user" to false, "meta" to listOf<Any>()
)

/** A bell item: payload.extends carries the comment (with its author), the like and the post. */
private fun State.noteJson(n: Note): Map<String, Any?> {
    val c = comment(n.comment)!!
    val from = user(n.from) ?: User(n.from)
    val post = post(c.post)
    val recipe = recipe(c.post)
    val title = post?.title ?: recipe?.title ?: ""
    val link = (post?.let { postLink(it) } ?: recipe?.let { recipeLink(it) } ?: "$site/") + "#comment-${c.id}"
    val like = if (n.event != "comment_rated") null else mapOf(
        "id" to c.id, "author_id" to n.from, "comment_id" to c.id, "state" to n.state, "created_at" to n.at, "updated_at" to n.at,
        "deleted_at" to null, "shadowed_at" to null, "shadowed_by" to null, "user" to userPayload(from)
    )
    val extends = mapOf(
        "comment" to commentJson(c, level(c)) + ("user" to userPayload(user(c.user) ?: User(c.user))), "like" to like,
        "commentUserName" to from.name, "eventName" to n.event, "postId" to c.post, "postSlug" to (post?.slug ?: recipe?.slug),
        "postTitle" to title, "postType" to (if (recipe != null) "recipe" else "post"), "title" to title
    )
    return linkedMapOf(
        "_id" to n.uuid, "package_uuid" to n.uuid, "integer_id" to n.user, "event" to n.event, "event_at" to n.at,
        "created_at" to n.at, "updated_at" to n.at, "is_read" to n.read, "is_viewed" to n.viewed, "path" to link,
        "redirect_link" to link, "source" to "talker", "payload_version" to "1",
        "payload" to mapOf(
            "childId" to c.id, "parentId" to c.parent, "content" to c.content, "dateTime" to n.at, "fromUser" to n.from,
            "toUser" to n.user, "path" to link, "extends" to extends
        )
    )
}

/** The token's user, who may write (the talker sends the token in a "token" header). */
private fun Call.writer(): User = user("token").also { if (it.blocked) fail(403, USER_BLOCKED) }

private fun Call.liveComment(id: Int?): Comment = state.comment(id ?: 0)?.takeIf { it.deleted == null } ?: fail(404, NOT_FOUND)

private fun Call.ownComment(u: User): Comment = liveComment(json.get("id")?.asInt).also { if (it.user != u.id) fail(403, FORBIDDEN) }

private fun Call.commentAnswer(c: Comment) =
    mapOf("success" to true, "data" to state.commentJson(c, state.level(c)) + mapOf("msg" to "ok", "success" to true))

internal fun StubServer.talkRoutes() {
    // Threads (a top comment with its replies under it) sorted by trending (karma), oldest or latest; 20 threads a page.
    route("GET", "api/v2/comments/post/{post}") {
        userOrNull("accessToken")
        val postId = pathInt("post")
        val all = state.comments.filter { it.post == postId }
        val shown = all.filter { c -> c.deleted == null || all.any { it.parent == c.id } }
        fun thread(c: Comment, level: Int): List<Map<String, Any?>> =
            listOf(state.commentJson(c, level)) + shown.filter { it.parent == c.id }.sortedBy { it.date }.flatMap { thread(it, level + 1) }
        val roots = shown.filter { it.parent == 0 }.sortedByDescending { it.date }.let { latest ->
            when (query("sort")) {
                "oldest" -> latest.reversed()
                "latest" -> latest
                else -> latest.sortedByDescending { it.liked.size - it.disliked.size }
            }
        }
        val page = int("page", 1).coerceAtLeast(1)
        val comments = roots.drop((page - 1) * THREADS_PER_PAGE).take(THREADS_PER_PAGE).flatMap { thread(it, 0) }
        mapOf("success" to true, "data" to mapOf("comments" to comments, "total" to roots.size, "page" to page))
    }
    // A reply tells the parent's author; a new comment tells those following the post.
    route("POST", "api/comments") {
        val u = writer()
        val postId = json.get("post_ID")?.asInt ?: fail(400, BAD_REQUEST)
        if (state.post(postId) == null && state.recipe(postId) == null) fail(404, NOT_FOUND)
        val parentId = json.get("parent")?.asInt ?: 0
        val parent = if (parentId == 0) null else liveComment(parentId).also { if (it.post != postId) fail(400, BAD_REQUEST) }
        val c = Comment(state.nextId(), postId, parentId, u.id, str("content") ?: "", now(), now())
        state.comments += c
        parent?.let { state.note(it.user, "comment_reply", c, u.id) }
        state.subscriptions.filter { postId in it.value && it.key != parent?.user.toString() }
            .forEach { state.note(it.key.toInt(), "comment_publish", c, u.id) }
        commentAnswer(c)
    }
    route("PUT", "api/comments") {
        val c = ownComment(writer())
        c.content = str("content") ?: ""
        c.updated = now()
        commentAnswer(c)
    }
    // A deleted comment stays in the list, emptied, while it has replies.
    route("DELETE", "api/comments") {
        val u = user("token")
        val c = liveComment(query("id")?.toIntOrNull())
        if (c.user != u.id) fail(403, FORBIDDEN)
        c.deleted = now()
        mapOf("success" to true)
    }
    // state "like" or "dislike" sets the user's vote, anything else takes it back; a vote tells the author.
    route("PUT", "api/likes") {
        val u = writer()
        val c = liveComment(json.get("comment_id")?.asInt)
        c.liked.remove(u.id)
        c.disliked.remove(u.id)
        val vote = str("state")
        if (vote == "like" || vote == "dislike") {
            (if (vote == "like") c.liked else c.disliked).add(u.id)
            state.note(c.user, "comment_rated", c, u.id, vote)
        }
        commentAnswer(c)
    }
    route("PUT", "api/comments/flags") {
        user("token")
        val c = liveComment(json.get("id")?.asInt)
        c.flags++
        commentAnswer(c)
    }
    route("GET", "api/comments/count") {
        userOrNull("token")
        mapOf("success" to true, "data" to ids("post_ids").map { id ->
            mapOf("post_ID" to id, "count" to state.comments.count { it.post == id && it.deleted == null })
        })
    }
    // Multipart: the image part, post_id and comment_id; the file is then served at its path.
    route("POST", "api/files") {
        val boundary = request.headers.values("Content-Type").firstOrNull { "boundary=" in it }?.substringAfter("boundary=")
            ?: String(bytes).substringBefore("\r\n").removePrefix("--")
        val parts = mutableMapOf<String, Pair<String, ByteArray>>()
        MultipartReader(Buffer().write(bytes), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = Regex("name=\"([^\"]*)\"").find(part.headers["Content-Disposition"] ?: "")?.groupValues?.get(1) ?: ""
                parts[name] = (part.headers["Content-Type"] ?: "") to part.body.readByteArray()
            }
        }
        val id = { key: String -> parts.remove(key)?.second?.let { String(it).trim('"', ' ').toIntOrNull() } }
        val c = liveComment(id("comment_id"))
        if (id("post_id") != c.post) fail(400, BAD_REQUEST)
        val (mime, data) = parts.values.firstOrNull() ?: fail(400, BAD_REQUEST)
        val fileId = state.nextId()
        val upload = Upload(fileId, c.id, "/uploads/comments/$fileId.${mime.substringAfter('/', "bin")}", mime, now(), data)
        c.files += upload
        mapOf("success" to true, "mime_type" to mime, "data" to fileJson(upload))
    }
    route("DELETE", "api/files/{file}") {
        val c = state.comments.find { c -> c.files.any { it.id == pathInt("file") } } ?: fail(404, NOT_FOUND)
        c.files.removeAll { it.id == pathInt("file") }
        mapOf("success" to true)
    }
    route("GET", "uploads/comments/{name}") {
        val f = state.comments.flatMap { it.files }.find { it.path.endsWith("/" + path["name"]) } ?: fail(404, NOT_FOUND)
        MockResponse().setHeader("Content-Type", f.mime).setBody(Buffer().write(f.bytes))
    }

    // The bell: newest first; filter__is_viewed=0 keeps the unseen, meta.total counts them all.
    route("GET", "api/v1/kolokolchick/user/{id}") {
        val u = owner()
        val viewed = query("filter__is_viewed")?.toIntOrNull()
        val list = state.notifications.filter { it.user == u.id && (viewed == null || it.viewed == viewed) }.sortedByDescending { it.at }
        val page = int("page", 1).coerceAtLeast(1)
        val limit = int("limit", 10).coerceAtLeast(1)
        mapOf("success" to true, "data" to list.drop((page - 1) * limit).take(limit).map { state.noteJson(it) },
            "meta" to mapOf("total" to list.size, "page" to page, "limit" to limit), "links" to mapOf<String, Any>())
    }
    route("PATCH", "api/v1/kolokolchick/user/{id}/notifications/mass-viewing") {
        val u = owner()
        val unseen = state.notifications.filter { it.user == u.id && it.viewed == 0 }
        unseen.forEach { it.viewed = 1 }
        mapOf("success" to true, "data" to unseen.size)
    }
    route("PATCH", "api/v1/kolokolchick/user/{id}/notifications/{uuid}") {
        val u = owner()
        val n = state.notifications.find { it.user == u.id && it.uuid == path["uuid"] } ?: fail(404, NOT_FOUND)
        n.read = json.get("is_read")?.asInt ?: fail(400, BAD_REQUEST)
        state.noteJson(n)
    }
}
