// Stand-in for the site's REST servers: one MockWebServer on 127.0.0.1 that answers, by method and path, for every API host.
package ru.velvobex.stub.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.InputStream
import java.net.InetAddress

/** An answer other than 200; body is serialised as the error body. */
class HttpError(val status: Int, val body: Any) : RuntimeException("$status $body")

/** The error body of the auth, push, pusher, likes and talker hosts; the app reads its "msg". */
fun fail(status: Int, msg: String): Nothing = throw HttpError(status, mapOf("success" to false, "msg" to msg))

/** The WordPress error body; the app reads its "message". */
fun wpFail(status: Int, code: String, message: String): Nothing =
    throw HttpError(status, mapOf("code" to code, "message" to message, "data" to mapOf("status" to status)))

const val NO_TOKEN = "token_required"
const val BAD_TOKEN = "invalid_token"
const val FORBIDDEN = "forbidden"
const val NOT_FOUND = "not_found"
const val BAD_REQUEST = "bad_request"
const val EMAIL_BUSY = "email_busy"
const val USER_BLOCKED = "user_blocked"

class Call(val request: RecordedRequest, val url: HttpUrl, val path: Map<String, String>, val state: State) {
    fun query(name: String): String? = url.queryParameter(name)
    fun int(name: String, default: Int): Int = query(name)?.toIntOrNull() ?: default
    fun ids(name: String): List<Int> = Regex("\\d+").findAll(query(name) ?: "").map { it.value.toInt() }.toList()
    fun pathInt(name: String): Int = path.getValue(name).toIntOrNull() ?: fail(404, NOT_FOUND)

    val bytes: ByteArray by lazy { request.body.readByteArray() }
    val json: JsonObject by lazy {
        try { JsonParser.parseString(String(bytes, Charsets.UTF_8)).asJsonObject } catch (e: Exception) { fail(400, BAD_REQUEST) }
    }
    fun str(key: String): String? = json.get(key)?.takeUnless { it.isJsonNull }?.asString

    /** The user of the token in header; a blank token is no user, an unknown one is refused. */
    fun userOrNull(header: String = "X-Access-Token"): User? {
        val token = request.getHeader(header)?.takeIf { it.isNotBlank() } ?: return null
        return state.tokens[token]?.let { state.user(it) } ?: fail(401, BAD_TOKEN)
    }

    fun user(header: String = "X-Access-Token"): User = userOrNull(header) ?: fail(401, NO_TOKEN)

    /** The token's user, who must be the {id} of the path. */
    fun owner(): User = user().also { if (it.id.toString() != path["id"]) fail(403, FORBIDDEN) }
}

class StubServer(seed: InputStream? = null) {
    val state: State = State.load(seed)
    private val server = MockWebServer().also {
        it.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
    }
    private val gson = GsonBuilder().serializeNulls().create()
    private val routes = mutableListOf<Triple<String, List<String>, Call.() -> Any>>()

    init {
        postRoutes()
        userRoutes()
        talkRoutes()
        pushRoutes()
        recipeRoutes()
    }

    /** path: segments, "{name}" takes any one segment. The first match wins. */
    fun route(method: String, path: String, handler: Call.() -> Any) {
        routes += Triple(method, path.trim('/').split('/'), handler)
    }

    fun start(port: Int = 0): StubServer = apply { server.start(InetAddress.getByName("127.0.0.1"), port) }

    /** Ends in "/", e.g. http://localhost:41234/ (MockWebServer names 127.0.0.1 by its host name). */
    val baseUrl: String get() = server.url("/").toString()

    fun shutdown() = server.shutdown()

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        // A trailing "/" (guid/, filter/{slugs}/?count) ends in an empty segment.
        val segments = url.pathSegments.dropLastWhile { it.isEmpty() }
        var status = 200
        val body: Any = try {
            val (_, pattern, handler) = routes.firstOrNull { (method, pattern) ->
                method == request.method && pattern.size == segments.size &&
                        pattern.indices.all { pattern[it].startsWith("{") || pattern[it] == segments[it] }
            } ?: wpFail(404, "rest_no_route", "No route was found matching the URL and request method.")
            val params = pattern.indices.filter { pattern[it].startsWith("{") }.associate { pattern[it].trim('{', '}') to segments[it] }
            synchronized(state) { Call(request, url, params, state).handler() }
        } catch (e: HttpError) {
            status = e.status
            e.body
        } catch (e: Exception) {
            status = 500
            mapOf("success" to false, "msg" to e.toString())
        }
        if (body is MockResponse) return body
        return MockResponse().setResponseCode(status)
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(gson.toJson(body))
    }
}

/** Runs the server alone: `[port]` (default 0, any free port) until the process is stopped. */
fun main(args: Array<String>) {
    val server = StubServer().start(args.firstOrNull()?.toInt() ?: 0)
    Runtime.getRuntime().addShutdownHook(Thread { server.shutdown() })
    println("Stub REST server at ${server.baseUrl}")
    Thread.currentThread().join()
}
