// Stand-in for the site's REST servers: WordPress posts and categories, top lists, full-text search and snippets.
package ru.velvobex.stub.server

private fun rendered(text: String) = mapOf("rendered" to text)

private fun Call.page(): Int = int("page", 1).also { if (it < 1) wpFail(400, "rest_invalid_param", "Invalid parameter(s): page") }

private fun <T> Call.paged(list: List<T>): List<T> {
    // WordPress answers a per_page outside 1 to 100 with a 400 rest_invalid_param error, but this
    // stub clamps it into that range instead.
    val per = int("per_page", 10).coerceIn(1, 100)
    return list.drop((page() - 1) * per).take(per)
}

/** WordPress's posts, and the search over them, refuse a page past the last of a list that has some: the app reads that as the end. */
private fun <T> Call.pagedToEnd(list: List<T>): List<T> = paged(list).also {
    if (it.isEmpty() && list.isNotEmpty())
        wpFail(400, "rest_post_invalid_page_number", "Номер запрошенной страницы превышает количество имеющихся страниц.")
}

/**
 * WordPress cuts its automatic excerpt at 55 words by default, but this stub cuts at 12.
 */
private const val EXCERPT_WORDS = 12

/** WordPress's own excerpt: the first words of the content. */
private fun excerpt(p: Post): String {
    val words = p.content.replace(Regex("<[^>]*>"), " ").split(Regex("\\s+")).filter { it.isNotEmpty() }
    return "<p>" + words.take(EXCERPT_WORDS).joinToString(" ") + (if (words.size > EXCERPT_WORDS) " [&hellip;]" else "") + "</p>"
}

private fun State.feed() = posts.sortedByDescending { it.date }

private fun State.postCount(cat: Int) = posts.count { cat in it.cats }

fun State.postLink(p: Post) = "$site/${p.slug}/"

private fun State.upload(name: String) = "$site/wp-content/uploads/$name.jpg"

private fun State.size(p: Post, width: Int) = mapOf("width" to width, "height" to width * 9 / 16, "source_url" to upload("${p.slug}-${width}x${width * 9 / 16}"))

/** A post as wp/v2/posts?_embed gives it, with the custom fields PostDeserializer reads. */
fun State.postJson(p: Post): Map<String, Any?> {
    val cats = p.cats.mapNotNull { id -> categories.find { it.id == id } }
    val feed = feed()
    val related = feed.filter { it.id != p.id && it.cats.any { c -> c in p.cats } }.take(3).map {
        mapOf("id" to it.id, "title" to it.title, "thumbnail" to size(it, 400)["source_url"], "author_name" to it.author,
            "clickUrl" to postLink(it), "viewed" to false)
    }
    val media = mapOf(
        "id" to 50000 + p.id, "source_url" to upload(p.slug),
        "media_details" to mapOf("sizes" to mapOf("mobile" to size(p, 400), "large" to size(p, 1024), "full" to size(p, 1600)))
    )
    val terms = cats.map {
        mapOf("id" to it.id, "name" to it.name, "slug" to it.slug, "taxonomy" to "category", "link" to "$site/category/${it.slug}/",
            "_links" to mapOf("wp:post_type" to listOf(mapOf("href" to "$site/api/wp/v2/posts?categories=${it.id}"))))
    }
    val cover = cats.firstOrNull()?.slug ?: "default"
    // date_gmt repeats date, while WordPress gives the GMT time, which differs from date unless
    // the site's zone is UTC. The tags list in wp:term is always empty here, where WordPress lists
    // the post's tags.
    return linkedMapOf(
        "id" to p.id, "date" to p.date, "date_gmt" to p.date, "guid" to rendered("$site/?p=${p.id}"),
        "slug" to p.slug, "link" to postLink(p), "title" to rendered(p.title), "content" to rendered(p.content),
        "excerpt" to rendered(excerpt(p)), "author_name" to p.author, "post_label" to p.label,
        "comment_status" to "open", "featured_media" to media["id"], "format" to "standard", "blank" to 0,
        "categories" to p.cats, "next_post" to (feed.getOrNull(feed.indexOf(p) + 1)?.id ?: 0),
        "comments_number" to comments.count { it.post == p.id && it.deleted == null }.toString(),
        "post_source" to p.source, "_advert" to (p.advert ?: mapOf("logo" to null, "link" to null)), "related_new" to related,
        "cat_cover" to mapOf("sizes" to mapOf("mobile" to upload("cat-$cover-400"), "large" to upload("cat-$cover-1024"))),
        "_embedded" to mapOf("wp:featuredmedia" to listOf(media), "wp:term" to listOf(terms, listOf<Any>()))
    )
}

private val PERIODS = listOf("week", "month", "year")

internal fun StubServer.postRoutes() {
    route("GET", "api/wp/v2/categories") {
        // WordPress orders categories by name, ascending, by default, but this stub orders them by
        // post count, most first.
        val cats = state.categories.sortedByDescending { state.postCount(it.id) }
        paged(cats).map {
            mapOf("id" to it.id, "count" to state.postCount(it.id), "description" to it.description, "link" to "${state.site}/category/${it.slug}/",
                "name" to it.name, "slug" to it.slug, "taxonomy" to "category", "parent" to 0)
        }
    }
    route("GET", "api/wp/v2/posts") {
        val cats = ids("categories")
        val include = ids("include")
        val list = state.feed().filter {
            (cats.isEmpty() || it.cats.any { c -> c in cats }) && (include.isEmpty() || it.id in include) &&
                    !(query("exclude_hided_on_homepage_posts") == "true" && it.hidden)
        }
        pagedToEnd(list).map { state.postJson(it) }
    }
    route("GET", "api/wp/v2/posts/{id}") {
        state.post(pathInt("id"))?.let { state.postJson(it) } ?: wpFail(404, "rest_post_invalid_id", "Invalid post ID.")
    }
    // Also the smart feed's absolute URL, with categories.
    route("GET", "api/lh-stat/v1/top/{period}") {
        val period = PERIODS.indexOf(path["period"])
        if (period < 0) wpFail(404, "rest_no_route", "Unknown period.")
        val cats = ids("categories")
        val list = state.posts.filter { it.views[period] > 0 && (cats.isEmpty() || it.cats.any { c -> c in cats }) }
        paged(list.sortedByDescending { it.views[period] }).map { state.postJson(it) }
    }
    route("POST", "fullsearch/appSolr") {
        val words = (query("search") ?: "").lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val list = if (words.isEmpty()) listOf() else state.feed().filter { p ->
            val text = "${p.title} ${p.content}".replace(Regex("<[^>]*>"), " ").lowercase()
            words.all { it in text }
        }
        pagedToEnd(list).map { state.postJson(it) }
    }
    // url: a post's link (or any URL ending in its slug); answers with a URL whose last segment is the post id.
    route("GET", "api/snippets/v1/guid") {
        val slug = (query("url") ?: "").substringBefore('?').substringBefore('#').trim('/').substringAfterLast('/')
        val post = state.posts.find { it.slug == slug || it.id.toString() == slug } ?: wpFail(404, "not_found", "Post not found.")
        mapOf("url" to "${state.site}/api/wp/v2/posts/${post.id}")
    }
    route("GET", "api/snippets/v1/static") { state.static }
}
