/*
 * Builds one smart feed section of top posts that is not already in the caller's list.
 * getSmartFeed first asks getRelatedCategory for a category on the Main dispatcher, which reads
 * the categories from the database and picks one at random from the five heaviest. It then builds
 * a top-posts URL, fetches it on IO, and saves the posts to the database. Finally it reads them
 * back by id on Main.
 */
package ru.velvobex.logic.repository.smartFeed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.domain.SmartFeed
import ru.velvobex.logic.local.db.DataBase
import ru.velvobex.logic.local.db.model.Cat
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.repository.posts.RemotePosts
import ru.velvobex.logic.utils.UrlUtils

class SmartFeedRepositoryImpl(private val remotePosts: RemotePosts, val db: DataBase) :
    SmartFeedRepository {

    /**
     * Returns success with a filled SmartFeed, even when no posts are attached. Returns an error
     * only when the network result is not SUCCESS.
     */
    override suspend fun getSmartFeed(currentSmartFeeds: List<SmartFeed>): Result<SmartFeed> {
        val smartFeed = SmartFeed()
        var url = ""
        withContext(CoroutineScope(Dispatchers.Main).coroutineContext) {
            val category = getRelatedCategory(currentSmartFeeds)
            // Random page from 1 to 10 (pages start at 1), so repeated calls tend to return different posts.
            val page = Math.floor(Math.random() * 10).toInt() + 1

            // A positive weight means a real category was picked. Any other category, including
            // the Cat() returned on failure, falls back to the monthly top list.
            if (category.weight > 0) {
                smartFeed.id = category.id
                smartFeed.name = category.name
                smartFeed.slug = category.slug
                smartFeed.titleCat = "Лучшее в категории " + category.name

                url =
                    (UrlUtils.apiUrl() ?: "https://velvobex.ru") + "/api/lh-stat/v1/top/year?&per_page=5&_embed&categories=" + category.id + "&page=" + page
            } else {
                smartFeed.id = 1
                smartFeed.name = "Топ за месяц"
                smartFeed.slug = Screen.TOP_MONTH.title
                smartFeed.titleCat = "Лучшее за месяц"

                url = (UrlUtils.apiUrl() ?: "https://velvobex.ru") + "/api/lh-stat/v1/top/month?&per_page=5&_embed&page=$page"
            }
        }
        // url is only assigned inside the block above, so the fetch must come after it.
        val remoteData = withContext(CoroutineScope(Dispatchers.IO).coroutineContext) { remotePosts.getPostsByApiUrl(url) }
        when (remoteData.status) {

            Result.Status.SUCCESS -> {
                // No payload still counts as success, and smartFeed is returned with only its
                // title fields set.
                if (remoteData.data == null) {
                    Log.d("Testik", "cat success")
                    return Result.success(smartFeed)
                }
                // If saving fails, the read-back is skipped and smartFeed.data keeps its default
                // value.
                val isSaved = withContext(CoroutineScope(Dispatchers.IO).coroutineContext) { db.savePosts(remoteData.data) }

                if (isSaved) {
                    val listIds: List<Int> = remoteData.data.map { it.id }
                    withContext(CoroutineScope(Dispatchers.Main).coroutineContext) {
                        // The attached posts are the stored rows looked up by the fetched ids, not
                        // the raw network objects.
                        db.getPostsByIds(listIds)?.let {
                            smartFeed.data = it
                        }
                    }
                }
                Log.d("Testik", "cat success")
                return Result.success(smartFeed)
            }
            else -> {
                // The error message from the network result is passed on unchanged.
                Log.d("Testik", "cat error: $remoteData")
                return Result.error(remoteData.message)
            }
        }
    }

    private suspend fun getRelatedCategory(currentSmartFeeds: List<SmartFeed>): Cat {
        var cats: List<Cat> = listOf()
        // join() makes the function wait for the query; without it, cats could still be the empty
        // list when indexed.
        CoroutineScope(Dispatchers.Main).launch {
            cats = db.getCats().sortedByDescending { it.weight }
        }.join()

        // Gives an index from 0 to 4, which is always within the five heaviest categories. With
        // only 3 categories, an index of 3 or 4 throws in cats[index], and the catch below makes
        // the function return Cat().
        val index = Math.floor(Math.random() * 5).toInt()
        Log.d("Testik", "cat: getRelatedCategory, cats: " + cats.size + ", index = $index")

        try {
            val currentCat = cats[index]
            val smartFeedIndex = currentSmartFeeds.indexOfFirst { it.id == currentCat.id }

            // Pick again if this category is already in the feed
            return if (smartFeedIndex == -1) {
                currentCat
            } else if (cats.take(5).all { cat -> currentSmartFeeds.any { it.id == cat.id } }) {
                Cat()
            } else {
                getRelatedCategory(currentSmartFeeds)
            }
        } catch (e: Exception) {
            Log.d("Testik", "cat: getRelatedCategory Error")
        }
        return Cat()
    }
}
