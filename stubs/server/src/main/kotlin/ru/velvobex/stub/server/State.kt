// Stand-in for the site's REST servers: the in-memory state, loaded from stub-seed.json, that every answer is computed from.
package ru.velvobex.stub.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

// Every property has a default, so Gson builds these through the no-argument constructor.
class Category(val id: Int = 0, val name: String = "", val slug: String = "", val icon: String = "", val description: String = "")

/** views: per week, month and year; they rank the top lists. */
class Post(
    val id: Int = 0, val date: String = "", val slug: String = "", val title: String = "", val cats: List<Int> = listOf(),
    val author: String = "", val label: String? = null, val content: String = "",
    val views: List<Int> = listOf(0, 0, 0), val hidden: Boolean = false,
    val source: Map<String, String>? = null, val advert: Map<String, String>? = null
)

/** social: network code (vk, fb, go, ap) to the id on that network. */
class User(
    val id: Int = 0, var name: String = "", var email: String = "", var about: String? = null, val created: String = "",
    val avatar: String? = null, val social: MutableMap<String, String> = mutableMapOf(), val blocked: Boolean = false,
    var archivedAt: String? = null, var deadline: String? = null, var reasonCode: String? = null, var reasonComment: String? = null
)

class Upload(val id: Int = 0, val comment: Int = 0, val path: String = "", val mime: String = "", val date: String = "", val bytes: ByteArray = ByteArray(0))

class Comment(
    val id: Int = 0, val post: Int = 0, val parent: Int = 0, val user: Int = 0, var content: String = "", val date: String = "",
    var updated: String = "", val liked: MutableList<Int> = mutableListOf(), val disliked: MutableList<Int> = mutableListOf(),
    var flags: Int = 0, var deleted: String? = null, val files: MutableList<Upload> = mutableListOf()
)

/** ord orders the list (newest first); folderId is null outside folders. */
class Favorite(val id: Int = 0, val user: Int = 0, val postId: Int = 0, var folderId: Int? = null, val type: String = "post", var ord: Int = 0)

class Folder(val id: Int = 0, val user: Int = 0, var name: String = "")

class Subscriber(val id: String = "", val deviceId: String = "", var token: String = "", var subscribed: Int = 0, var integerId: String? = null)

/** A bell entry about a comment: a reply, a like (state) or a new comment on a watched post. */
class Note(
    val uuid: String = "", val user: Int = 0, val event: String = "", val comment: Int = 0, val from: Int = 0,
    val state: String? = null, val at: String = "", var read: Int = 0, var viewed: Int = 0
)

/** One recipe filter term; taxonomy is menu, dish, cuisine, cooking_method, time (with span in minutes) or ingredient. */
class Term(val id: String = "", val title: String = "", val slug: String = "", val taxonomy: String = "", val span: Int = 0)

class Amount(val slug: String = "", val amount: String = "")

/** terms: taxonomy to term slugs. */
class Recipe(
    val id: Int = 0, val slug: String = "", val title: String = "", val intro: String = "", val date: String = "",
    val total: Int = 0, val active: Int = 0, val author: String = "", val terms: Map<String, List<String>> = mapOf(),
    val ingredients: List<Amount> = listOf(), val steps: List<String> = listOf()
)

class State(
    val site: String = "https://velvobex.ru",
    val categories: List<Category> = listOf(),
    val posts: List<Post> = listOf(),
    val users: MutableList<User> = mutableListOf(),
    /** access token to user id */
    val tokens: MutableMap<String, Int> = mutableMapOf(),
    val comments: MutableList<Comment> = mutableListOf(),
    val favorites: MutableList<Favorite> = mutableListOf(),
    val folders: MutableList<Folder> = mutableListOf(),
    val subscribers: MutableList<Subscriber> = mutableListOf(),
    /** user id to the posts whose new comments they follow */
    val subscriptions: MutableMap<String, MutableList<Int>> = mutableMapOf(),
    val notifications: MutableList<Note> = mutableListOf(),
    val recipes: List<Recipe> = listOf(),
    val terms: List<Term> = listOf(),
    /** post id to user id to "like" or "dislike" */
    val likes: MutableMap<String, MutableMap<String, String>> = mutableMapOf(),
    /** article CSS and JS, served as is */
    val static: JsonObject = JsonObject()
) {
    private var lastId = 0

    /** One counter for every new record, above all seeded ids. */
    fun nextId(): Int {
        if (lastId == 0) lastId = (users.map { it.id } + comments.map { it.id } + favorites.map { it.id } +
                folders.map { it.id } + comments.flatMap { c -> c.files.map { it.id } }).maxOrNull() ?: 0
        return ++lastId
    }

    fun post(id: Int) = posts.find { it.id == id }
    fun recipe(id: Int) = recipes.find { it.id == id }
    fun user(id: Int) = users.find { it.id == id }
    fun comment(id: Int) = comments.find { it.id == id }
    fun term(slug: String) = terms.find { it.slug == slug }

    companion object {
        fun load(seed: InputStream? = null): State =
            (seed ?: State::class.java.getResourceAsStream("/stub-seed.json")!!).reader(Charsets.UTF_8)
                .use { Gson().fromJson(it, State::class.java) }
    }
}

const val SQL_DATE = "yyyy-MM-dd HH:mm:ss"
const val WP_DATE = "yyyy-MM-dd'T'HH:mm:ss"

fun now(pattern: String = SQL_DATE, plusDays: Int = 0): String = SimpleDateFormat(pattern).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}.format(Date(System.currentTimeMillis() + plusDays * 86_400_000L))
