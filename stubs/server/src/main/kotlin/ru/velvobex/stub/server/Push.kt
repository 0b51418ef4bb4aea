// Stand-in for the site's REST servers: the push host (device subscriptions) and the pusher host (comment subscriptions).
package ru.velvobex.stub.server

private fun subJson(s: Subscriber) = mapOf("success" to true, "data" to mapOf("id" to s.id, "subscribed" to s.subscribed, "token" to s.token))

/** The subscriber of the body's id, whose token or device the body must name too. */
private fun Call.subscriber(key: String = "token"): Subscriber {
    val s = state.subscribers.find { it.id == str("id") } ?: fail(404, NOT_FOUND)
    return s.also { if (str(key) != (if (key == "token") s.token else s.deviceId)) fail(403, FORBIDDEN) }
}

private fun Call.pusherJson(u: User) = mapOf(
    "data" to mapOf("comment_publish" to state.subscriptions[u.id.toString()].orEmpty(), "created_at" to u.created,
        "integer_id" to u.id, "updated_at" to now()),
    "msg" to "ok", "success" to true
)

internal fun StubServer.pushRoutes() {
    route("GET", "api/get-sub-status") {
        subJson(state.subscribers.find { it.deviceId == query("device_id") } ?: fail(404, NOT_FOUND))
    }
    // Registers a device (not yet subscribed), or renews the token of one already known.
    route("POST", "api/add-sub") {
        val device = str("device_id")?.takeIf { it.isNotBlank() } ?: fail(400, BAD_REQUEST)
        val s = state.subscribers.find { it.deviceId == device }
            ?: Subscriber(state.nextId().toString(), device).also { state.subscribers += it }
        s.token = str("token") ?: ""
        subJson(s)
    }
    route("POST", "api/subscribe") { subJson(subscriber().also { it.subscribed = 1 }) }
    route("POST", "api/unsubscribe") { subJson(subscriber().also { it.subscribed = 0 }) }
    route("POST", "api/update-token") {
        val s = state.subscribers.find { it.id == str("id") } ?: fail(404, NOT_FOUND)
        s.token = str("token") ?: fail(400, BAD_REQUEST)
        subJson(s)
    }
    route("POST", "api/update-integer-id") { subJson(subscriber("device_id").also { it.integerId = str("integer_id") }) }

    route("GET", "api/v1/subscription/user/{id}") { pusherJson(owner()) }
    // {action: sub|unsub, event: comment_publish, object: post id}
    route("POST", "api/v1/subscription/user/{id}") {
        val u = owner()
        val postId = json.get("object")?.asInt ?: fail(400, BAD_REQUEST)
        if (str("event") != "comment_publish") fail(422, BAD_REQUEST)
        val posts = state.subscriptions.getOrPut(u.id.toString()) { mutableListOf() }
        when (str("action")) {
            "sub" -> if (postId !in posts) posts.add(postId)
            "unsub" -> posts.remove(postId)
            else -> fail(422, BAD_REQUEST)
        }
        pusherJson(u)
    }
}
