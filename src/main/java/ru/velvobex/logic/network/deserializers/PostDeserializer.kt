/*
 * Builds a Realm-backed Post from one post JSON object. deserialize reads the scalar fields
 * directly and hands related posts, category terms and cover URLs to helpers; each helper catches
 * its own errors and returns a fallback. Any exception left in deserialize is logged with the post
 * id, and an empty Post() is returned, so Gson never receives an exception from this adapter.
 * getCovers falls back to getCatCover when the featured media cannot be read. deserialize then
 * expects both "listCover" and "postCover" keys in the resulting map.
 */
package ru.velvobex.logic.network.deserializers

import android.text.Html
import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import io.realm.RealmList

import java.lang.reflect.Type
import java.util.Date

import ru.velvobex.logic.extenstions.getFormatted
import ru.velvobex.logic.extenstions.toDate
import ru.velvobex.logic.local.db.model.Advert
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.local.db.model.PostSource
import ru.velvobex.logic.local.db.model.Related
import ru.velvobex.logic.local.db.model.Term

class PostDeserializer : JsonDeserializer<Post> {
    /**
     * This plain Gson has no custom adapters, so the nested Advert, PostSource and Related objects
     * are mapped field by field.
     */
    private val gson = Gson()

    @Suppress("DEPRECATION")
    private fun fromHtmlToString(html: String): String {
        // The single-argument fromHtml is deprecated on newer API levels, hence the suppression.
        // toString drops the markup and keeps only the text.
        return Html.fromHtml(html).toString()
    }

    /**
     * id sits outside the try so that the catch can log which post failed. A null json fails at
     * json!! and also ends in the empty Post().
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Post? {
        var id = 0
        try {
            var postObject = json!!.asJsonObject
            id = postObject["id"].asInt
            // If toDate yields null, the post is stamped with the current time instead of failing.
            var date = postObject["date_gmt"].asString.toDate("yyyy-MM-dd'T'HH:mm:ss") ?: Date()
            var formattedDate = date.getFormatted("d MMM yyyy")
            var guid = postObject.getAsJsonObject("guid")["rendered"].asString!!
            var title = postObject.getAsJsonObject("title")["rendered"].asString!!
            var content = postObject.getAsJsonObject("content")["rendered"].asString
            var excerpt = postObject.getAsJsonObject("excerpt")["rendered"].asString!!
            var link = postObject["link"].asString!!
            var slug = postObject["slug"].asString!!
            var commentStatus = postObject["comment_status"].asString!!
            var featuredMedia = postObject["featured_media"].asInt
            var blank = postObject["blank"].asInt
            var format = postObject["format"].asString!!
            // This falls back to author_name only when post_label is JSON null. If the key is
            // missing entirely, the lookup returns null, the call throws, and the whole post
            // becomes Post().
            var postLabel = if (!postObject["post_label"].isJsonNull)
                postObject["post_label"].asString
            else {
                postObject["author_name"].asString
            }
            // A missing _advert makes getAsJsonObject return null, and a JSON-null logo throws on
            // purpose. Both cases, and any mapping error, leave adv as null.
            var adv = try {
                if (postObject.getAsJsonObject("_advert")["logo"].isJsonNull) throw Exception("")
                gson.fromJson(postObject["_advert"], Advert::class.java)
            } catch (e: Exception) {
                null
            }
            // An advert that has both link and logo as empty strings is dropped as well.
            if (adv != null && (adv.link == "" && adv.logo == "")) adv = null
            // next_post is read as a number for the check and then as a string. For example, 1234
            // gives "1234", while 0 gives null.
            var nextPost = if (postObject["next_post"].asInt > 0) postObject["next_post"].asString else null
            var postSource = if (postObject["post_source"].isJsonNull) null else gson.fromJson(postObject.getAsJsonObject("post_source"), PostSource::class.java)
            var related = getRelated(postObject)
            var terms = getTerms(postObject)
            var covers = getCovers(postObject)
            var commentNumber = postObject["comments_number"].asString
            // subTitle is the excerpt with its HTML stripped and trimmed, whereas excerpt keeps
            // the raw markup.
            var descriptionString = fromHtmlToString(postObject.getAsJsonObject("excerpt")["rendered"].asString).trim()
            return Post(
                id = id,
                date = date,
                dateString = formattedDate,
                guid = guid,
                title = title,
                content = content,
                slug = slug,
                excerpt = excerpt,
                link = link,
                comment_status = commentStatus,
                author = postLabel,
                fMedia = featuredMedia,
                blank = blank,
                format = format,
                nextPost = nextPost,
                advert = adv,
                related = related,
                terms = terms,
                listCover = covers.getValue("listCover"),
                postCover = covers.getValue("postCover"),
                subTitle = descriptionString,
                comments = commentNumber,
                postSource = postSource
            )
        } catch (t: Exception) {
            Log.e("PostDeserializer", "postid: $id $t", t)
        }
        // Обработчик должен восстановиться после исключения и не вызывать исключение с message=null
        return Post()
    }

    /**
     * A missing "related_new" array causes an NPE that is caught here. Callers get null both for
     * that case and for an empty array, never an empty list.
     */
    private fun getRelated(postObject: JsonObject): RealmList<Related>? {
        try {
            var relatedArray = postObject.getAsJsonArray("related_new")
            var list = RealmList<Related>()
            relatedArray.forEach {
                list.add(gson.fromJson(it, Related::class.java))
            }
            return if (list.isEmpty()) null else list
        } catch (t: Exception) {
            Log.w("RelatedDeserializer", t.toString(), t)
            return null
        }
    }

    /**
     * Only "category" terms from the nested wp:term arrays are kept. The href of the first
     * wp:post_type link is read before the taxonomy check, so any term without it throws. That
     * exception discards every term collected so far and returns an empty list.
     */
    private fun getTerms(postObject: JsonObject): RealmList<Term> {
        try {
            var list = RealmList<Term>()
            postObject.getAsJsonObject("_embedded").getAsJsonArray("wp:term").forEach {
                if (it.isJsonArray) {
                    it.asJsonArray.forEach {
                        var term = it.asJsonObject
                        val href = term.getAsJsonObject("_links").getAsJsonArray("wp:post_type")[0].asJsonObject["href"].asString
                        if (term["taxonomy"].asString == "category") {
                            var slug = href
                            val id = term["id"].asInt
                            val name = term["name"].asString
                            val taxonomy = term["taxonomy"].asString
                            // link is built from the href while slug still holds it. For example,
                            // "…/posts?categories=5" becomes
                            // "…/posts?categories=5&per_page=15&_embed&page=", and the caller
                            // appends a page number. slug is replaced with the real term slug only
                            // afterwards.
                            val link: String = slug + "&per_page=15&_embed&page="
                            slug = term["slug"].asString
                            list.add(
                                Term(
                                    id = id,
                                    name = name,
                                    taxonomy = taxonomy,
                                    slug = slug,
                                    link = link
                                )
                            )
                        }
                    }
                }
            }
            return list
        } catch (t: Exception) {
            Log.w("TermsDeserializer", t.toString(), t)
        }
        return RealmList()
    }

    /**
     * postCover is the source_url of a size whose width is between 600 and 1150 inclusive. If
     * several sizes qualify, the last one in key order wins, and "full" is used if none does.
     * listCover prefers "mobile", then "mobile_legacy", then postCover.
     */
    private fun getCovers(postObject: JsonObject): Map<String, String> {
        var sizesPrefs = mutableMapOf<String, String>()
        var postCoverSourceUrl: String
        try {
            // If the first featured-media entry cannot be reached, the outer catch switches to the
            // category cover.
            val postCoverData = postObject["_embedded"].asJsonObject["wp:featuredmedia"].asJsonArray[0]
            if (!postCoverData.asJsonObject["media_details"].asJsonObject["sizes"].isJsonNull) {
                // Errors inside the size parsing are swallowed. The finally block then fills both
                // covers from the original source_url, but only if nothing was stored yet.
                try {
                    val mediaDetailsSizes = postCoverData.asJsonObject["media_details"].asJsonObject["sizes"].asJsonObject
                    mediaDetailsSizes.keySet().forEach { elem ->
                        val width = mediaDetailsSizes[elem].asJsonObject["width"].asInt
                        if (width in 600..1150) {
                            sizesPrefs["postCover"] = mediaDetailsSizes[elem].asJsonObject["source_url"].asString
                        }
                    }
                    if (sizesPrefs["postCover"].isNullOrEmpty()) {
                        postCoverSourceUrl = mediaDetailsSizes["full"].asJsonObject["source_url"].asString
                        sizesPrefs["postCover"] = postCoverSourceUrl
                    }
                    val mobileCoverH = mediaDetailsSizes["mobile"]
                    val mobileCoverW = mediaDetailsSizes["mobile_legacy"]
                    when {
                        mobileCoverH != null && !mobileCoverH.isJsonNull -> sizesPrefs["listCover"] = mobileCoverH.asJsonObject["source_url"].asString
                        mobileCoverW != null && !mobileCoverW.isJsonNull -> sizesPrefs["listCover"] = mobileCoverW.asJsonObject["source_url"].asString
                        else -> sizesPrefs["listCover"] = sizesPrefs.getValue("postCover")
                    }
                } catch (t: Exception) {
                } finally {
                    if (sizesPrefs.isEmpty() && !postCoverData.asJsonObject["source_url"].isJsonNull) {
                        postCoverSourceUrl = postCoverData.asJsonObject["source_url"].asString
                        sizesPrefs.putAll(mapOf(
                            "listCover" to postCoverSourceUrl,
                            "postCover" to postCoverSourceUrl
                        ))
                    }
                }
            }
            // Without usable sizes, fall back to the original image for both covers
            if (sizesPrefs.isEmpty() && !postCoverData.asJsonObject["source_url"].isJsonNull) {
                postCoverSourceUrl = postCoverData.asJsonObject["source_url"].asString
                sizesPrefs.putAll(mapOf(
                    "listCover" to postCoverSourceUrl,
                    "postCover" to postCoverSourceUrl
                ))
            }
        } catch (t: Exception) {
            Log.e("CoversDeserializer", t.message, t)
            return getCatCover(postObject)
        }
        return sizesPrefs
    }

    /**
     * The cat_cover sizes "mobile" and "large" become the list and post covers. On any failure
     * both keys map to "", so deserialize still finds them.
     */
    private fun getCatCover(postObject: JsonObject): MutableMap<String, String> {
        try {
            val catCover = postObject["cat_cover"].asJsonObject["sizes"].asJsonObject
            return mutableMapOf(
                "listCover" to catCover["mobile"].asString,
                "postCover" to catCover["large"].asString
            )
        } catch (t: Exception) {
            Log.w("CatCoversDeserializer", t.toString(), t)
        }
        return mutableMapOf("listCover" to "", "postCover" to "")
    }

}
