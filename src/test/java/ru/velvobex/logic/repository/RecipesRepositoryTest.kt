/*
 * Tests RecipesRepositoryImpl against the stub server. It covers the feed with its votes and
 * comment counts, and a vote sent while signed in. The repository takes comment counts from its
 * own CommentsClientImpl and is built with the shared dispatchers and dao.
 */
package ru.velvobex.logic.repository

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.velvobex.logic.network.model.recipes.Recipe
import ru.velvobex.logic.network.model.recipes.likes.LikeAction
import ru.velvobex.logic.network.model.recipes.likes.RatingUI
import ru.velvobex.logic.repository.comments.CommentsClientImpl
import ru.velvobex.logic.repository.recipes.RecipesClientFeedImpl
import ru.velvobex.logic.repository.recipes.RecipesRepositoryImpl

class RecipesRepositoryTest : ServerTest() {
    private val recipes = RecipesRepositoryImpl(RecipesClientFeedImpl(api(), api()), CommentsClientImpl(api()), dispatchers, dao)

    /**
     * Flattens each recipe to id, slug, likes, dislikes and comment count for plain-list
     * comparison.
     */
    private fun List<Recipe>.shown() = map { listOf(it.id, it.slug, it.likeCnt, it.dislikeCtn, it.commentsCount) }

    @Test
    fun theFeedComesWithVotesAndCommentCounts() = runBlocking {
        // getRecipesFeed returns a pair of the page count and the recipes.
        val (pages, feed) = recipes.getRecipesFeed(1)
        assertEquals(1, pages)
        assertEquals(listOf(listOf(2004, "ogurechnyy-salat", 0, 0, 0), listOf(2003, "pizza-margarita", 0, 1, 0),
            listOf(2002, "postnyy-borshch", 0, 0, 0), listOf(2001, "borshch", 2, 0, 1)), feed.shown())
        assertEquals(listOf(2001, "borshch", 2, 0, 1), listOf(recipes.loadRecipeBySlug("borshch")!!).shown()[0])
    }

    @Test
    fun aVoteIsSentAndReadBack() = runBlocking {
        signIn(101, "token-anna-101")
        // Liking 2003, which had one dislike in the feed, gives RatingUI(1, 1) with
        // LikeAction.Like.
        assertEquals(RatingUI(1, 1) to LikeAction.Like, recipes.setRecipeRating(2003, true))
        assertEquals(RatingUI(2, 0) to LikeAction.Like, recipes.getRecipeRating(2001))
        server.shutdown()

        // Offline, getRecipeRating answers with zero counts and RemoveKarma instead of throwing,
        // while getRecipesFeed throws.
        assertEquals(RatingUI(0, 0) to LikeAction.RemoveKarma, recipes.getRecipeRating(2001))
        assertTrue(runCatching { recipes.getRecipesFeed(1) }.isFailure)
    }
}
