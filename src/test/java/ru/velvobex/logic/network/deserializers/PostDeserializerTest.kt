/*
 * Checks PostDeserializer, registered in Gson for Post, against a WordPress REST post with
 * embedded terms and featured media. One full post is read field by field. A variant without the
 * mobile image size shows which cover is used instead. An array whose second entry holds only an
 * id shows that entry still yields a Post, with id 0, while the first is read in full.
 */
package ru.velvobex.logic.network.deserializers

import android.app.Application
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.velvobex.logic.local.db.model.Post

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostDeserializerTest {
    /**
     * Only Post gets the custom deserializer; an Array<Post> goes through Gson's array handling,
     * which applies it to each element.
     */
    private val gson = GsonBuilder().registerTypeAdapter(Post::class.java, PostDeserializer()).create()

    /**
     * One post in the REST shape with _embed: a category and a tag group, four image sizes and an
     * advert block with an empty link.
     */
    private val post = """{"id": 42, "date_gmt": "2021-06-01T10:00:00",
        "guid": {"rendered": "https://portal.example/?p=42"}, "title": {"rendered": "Title"},
        "content": {"rendered": "<p>Body</p>"}, "excerpt": {"rendered": "<p>Short &amp; sweet</p>"},
        "link": "https://portal.example/news/title/", "slug": "title", "comment_status": "open",
        "featured_media": 7, "blank": 0, "format": "standard", "post_label": null, "author_name": "Ivan",
        "_advert": {"logo": null, "link": ""}, "next_post": 41, "post_source": null, "related_new": [],
        "comments_number": "3",
        "_embedded": {
          "wp:term": [[{"id": 5, "name": "Health", "taxonomy": "category", "slug": "health",
                        "_links": {"wp:post_type": [{"href": "https://portal.example/api/wp/v2/posts?categories=5"}]}}],
                      [{"id": 9, "name": "tag", "taxonomy": "post_tag", "slug": "tag",
                        "_links": {"wp:post_type": [{"href": "https://portal.example/api/wp/v2/posts?tags=9"}]}}]],
          "wp:featuredmedia": [{"source_url": "full.jpg", "media_details": {"sizes": {
            "medium": {"width": 300, "source_url": "medium.jpg"}, "large": {"width": 1024, "source_url": "large.jpg"},
            "full": {"width": 2048, "source_url": "full.jpg"}, "mobile": {"width": 400, "source_url": "mobile.jpg"}}}}]}}"""

    @Test
    fun readsAWordPressPost() {
        val p = gson.fromJson(post, Post::class.java)

        assertEquals(42, p.id)
        assertEquals("Title", p.title)
        assertEquals("Ivan", p.author)
        // The excerpt's HTML tags are stripped and its entity decoded: <p>Short &amp; sweet</p>
        // reads "Short & sweet".
        assertEquals("Short & sweet", p.subTitle)
        // comments_number stays a string, and the numeric next_post 41 becomes the string "41".
        assertEquals("3", p.comments)
        assertEquals("41", p.nextPost)
        // An _advert with a null logo and an empty link gives no advert.
        assertNull(p.advert)
        // Only the category group's names are kept; the post_tag term 9 is dropped.
        assertEquals(listOf("Health"), p.terms.map { it.name })
        // The term link is the category href with per_page=15 and _embed appended, ending in page=
        // so that a page number can follow.
        assertEquals("https://portal.example/api/wp/v2/posts?categories=5&per_page=15&_embed&page=", p.terms[0].link)
        // The post cover is the large size and the list cover the mobile size, not the full
        // source_url.
        assertEquals("large.jpg", p.postCover)
        assertEquals("mobile.jpg", p.listCover)
    }

    @Test
    fun withoutAMobileSizeThePostCoverIsTheListCover() {
        // Removing the mobile entry together with its leading comma keeps the JSON valid; the list
        // cover then falls back to large.jpg, the same as the post cover.
        val p = gson.fromJson(post.replace(""", "mobile": {"width": 400, "source_url": "mobile.jpg"}""", ""), Post::class.java)

        assertEquals(42 to "large.jpg", p.id to p.listCover)
    }

    @Test
    fun aPostThatCantBeReadLeavesTheOthersInTheFeed() {
        // The second element has only an id, yet it still comes back as a Post whose id reads 0,
        // and post 42 beside it is read normally.
        val posts = gson.fromJson("[$post, {\"id\": 43}]", Array<Post>::class.java)

        assertEquals(listOf(42, 0), posts.map { it.id })
    }
}
