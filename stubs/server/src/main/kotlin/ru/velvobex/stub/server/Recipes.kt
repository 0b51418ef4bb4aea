// Stand-in for the site's REST servers: recipes (feed, terms, filters, ingredients, by slug and by ids) and the likes host.
package ru.velvobex.stub.server

private const val RECIPES_PER_PAGE = 10
private const val WITH = "s-ingredientom"
private const val WITHOUT = "bez-ingredienta"

/** The filter menu's lists and the taxonomy of their terms. */
private val GROUPS = linkedMapOf("menus" to "menu", "dishes" to "dish", "cuisines" to "cuisine", "cookingMethods" to "cooking_method", "time" to "time")

fun State.recipeLink(r: Recipe) = "$site/recipes/${r.slug}/"

private fun State.recipeImage(r: Recipe) = "$site/wp-content/uploads/recipe-${r.slug}.jpg"

private fun termJson(t: Term) = mapOf("id" to t.id, "title" to t.title, "slug" to t.slug, "selected" to false) +
        (if (t.taxonomy == "time") mapOf("span" to t.span) else mapOf("taxonomy" to t.taxonomy))

private fun paragraph(id: Int, text: String) = mapOf("id" to id, "type" to "p", "text" to text, "attributes" to null, "children" to listOf<Any>())

private fun State.votes(id: Int): Map<String, String> = likes[id.toString()].orEmpty()

private fun State.recipeJson(r: Recipe): Map<String, Any?> {
    val dishes = r.terms["dish"].orEmpty()
    val dish = dishes.firstOrNull()?.let { term(it) }
    val similar = recipes.filter { it.id != r.id && it.terms["dish"].orEmpty().any { d -> d in dishes } }.map {
        mapOf("postId" to it.id, "title" to it.title, "link" to recipeLink(it),
            "images" to listOf(mapOf("url" to recipeImage(it), "width" to 400, "height" to 300)))
    }
    return linkedMapOf(
        "postId" to r.id, "title" to r.title, "url" to recipeLink(r), "slug" to r.slug, "image" to recipeImage(r),
        "imageCaption" to r.title, "description" to listOf(paragraph(1, r.intro)), "totalTime" to r.total, "activeTime" to r.active,
        "ingredientsSections" to listOf(mapOf("title" to "Ингредиенты", "ingredients" to r.ingredients.map {
            mapOf("title" to (term(it.slug)?.title ?: it.slug), "amount" to it.amount)
        })),
        "parsedInstructions" to r.steps.mapIndexed { i, step -> listOf(paragraph(i + 1, step)) },
        "similar" to similar, "similarMore" to (dish?.let { "$site/recipes/dish/${it.slug}/" } ?: ""),
        "author" to mapOf("name" to r.author, "avatar" to "$site/wp-content/uploads/avatar-default.png", "profile" to "$site/author/", "about" to null),
        "customAuthors" to "",
        "breadcrumbs" to listOfNotNull(mapOf("title" to "Рецепты", "link" to "$site/recipes/"),
            dish?.let { mapOf("title" to it.title, "link" to "$site/recipes/dish/${it.slug}/") }),
        "commentsEnabled" to true, "commentsCount" to comments.count { it.post == r.id && it.deleted == null },
        "likeCnt" to votes(r.id).count { it.value == "like" }, "dislikeCtn" to votes(r.id).count { it.value == "dislike" },
        "isFavorite" to false
    )
}

private fun Call.recipePage(list: List<Recipe>, title: String, per: Int = RECIPES_PER_PAGE): Map<String, Any> {
    val page = int("page", 1).coerceAtLeast(1)
    val limit = int("limit", per).coerceAtLeast(1)
    return mapOf(
        "page" to page.toString(), "recipes" to list.drop((page - 1) * limit).take(limit).map { state.recipeJson(it) },
        "totalPage" to (list.size + limit - 1) / limit, "currentPage" to page, "totalRecipes" to list.size, "title" to title
    )
}

/**
 * slugs, e.g. "postnoe-menu/borshch/s-ingredientom/svekla/bez-ingredienta/myaso/": terms of one taxonomy are
 * alternatives, taxonomies must all match; ingredients after s-ingredientom must all be in, after bez-ingredienta none.
 */
private fun Call.filtered(): List<Recipe> {
    var mode = WITH
    val picked = linkedMapOf<String, MutableSet<String>>()
    path.getValue("slugs").split('/').filter { it.isNotEmpty() }.forEach { slug ->
        if (slug == WITH || slug == WITHOUT) mode = slug
        else {
            val t = state.term(slug) ?: fail(404, NOT_FOUND)
            picked.getOrPut(if (t.taxonomy == "ingredient") mode else t.taxonomy) { mutableSetOf() }.add(slug)
        }
    }
    return state.recipes.sortedByDescending { it.date }.filter { r ->
        val has = r.ingredients.map { it.slug }
        picked.all { (key, slugs) ->
            when (key) {
                WITH -> has.containsAll(slugs)
                WITHOUT -> slugs.none { it in has }
                "time" -> slugs.any { r.total <= state.term(it)!!.span }
                else -> slugs.any { it in r.terms[key].orEmpty() }
            }
        }
    }
}

private fun Call.likeJson(id: Int, u: User?): Map<String, Any?> {
    val votes = state.votes(id)
    val date = state.recipe(id)?.date ?: state.post(id)?.date ?: ""
    return mapOf(
        "post_id" to id, "like" to votes.filterValues { it == "like" }.keys.map { it.toLong() }, "like_count" to votes.count { it.value == "like" },
        "dislike" to votes.filterValues { it == "dislike" }.keys.map { it.toLong() }, "dislike_count" to votes.count { it.value == "dislike" },
        "user_state" to u?.let { votes[it.id.toString()] }, "post_date" to date, "created_at" to date, "updated_at" to now()
    )
}

internal fun StubServer.recipeRoutes() {
    route("GET", "api/recipes/v1/query/recipes") { recipePage(state.recipes.sortedByDescending { it.date }, "Рецепты") }
    // The same path answers the count (…/{slugs}/?count) and the list.
    route("GET", "api/recipes/v1/query/recipes/filter/{slugs}") {
        if ("count" in url.queryParameterNames) mapOf("count" to filtered().size) else recipePage(filtered(), "Подбор рецептов", 25)
    }
    route("GET", "api/recipes/v1/query/recipes/{tax}/{term}") {
        val term = state.term(path.getValue("term"))?.takeIf { it.taxonomy == path["tax"] } ?: fail(404, NOT_FOUND)
        recipePage(state.recipes.filter { term.slug in it.terms[term.taxonomy].orEmpty() }.sortedByDescending { it.date }, term.title)
    }
    route("GET", "api/recipes/v1/query/recipe/{slug}") {
        val recipe = state.recipes.find { it.slug == path["slug"] } ?: fail(404, NOT_FOUND)
        mapOf("type" to "recipe", "data" to mapOf("recipe" to state.recipeJson(recipe)), "commentsEnabled" to true)
    }
    route("GET", "api/recipes/v1/by-id") {
        val list = ids("ids").mapNotNull { state.recipe(it) }
        mapOf("page" to "1", "recipes" to list.map { state.recipeJson(it) }, "totalPage" to 1, "currentPage" to 1,
            "totalRecipes" to list.size, "title" to "")
    }
    route("GET", "api/recipes/v1/filter/menu") {
        GROUPS.mapValues { (_, taxonomy) -> state.terms.filter { it.taxonomy == taxonomy }.map { termJson(it) } }
    }
    route("GET", "api/recipes/v1/filter/ingredients/{query}") {
        val items = state.terms.filter { it.taxonomy == "ingredient" && it.title.contains(path.getValue("query").trim(), true) }
        mapOf("totalFound" to items.size, "items" to items.map { termJson(it) })
    }

    // Likes host: a vote repeated takes it back.
    route("GET", "api/v1/posts") {
        val u = userOrNull()
        mapOf("data" to ids("post_ids").map { likeJson(it, u) }, "msg" to "ok", "success" to true)
    }
    route("POST", "api/v1/posts") {
        val u = user()
        val id = json.get("post_id")?.asInt ?: fail(400, BAD_REQUEST)
        if (state.recipe(id) == null && state.post(id) == null) fail(404, NOT_FOUND)
        val vote = str("user_state")?.takeIf { it == "like" || it == "dislike" } ?: fail(400, BAD_REQUEST)
        val votes = state.likes.getOrPut(id.toString()) { mutableMapOf() }
        if (votes[u.id.toString()] == vote) votes.remove(u.id.toString()) else votes[u.id.toString()] = vote
        mapOf("data" to likeJson(id, u), "msg" to "ok", "success" to true)
    }
}
