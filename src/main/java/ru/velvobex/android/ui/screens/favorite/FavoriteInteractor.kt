/*
 * Adapts calls on the user, posts and favorites repositories into Result values for the favorites
 * screen. Each suspend method forwards its arguments to one repository call, returns that call's
 * value as Success, and turns any thrown Throwable into a fixed FavoriteError case. The class
 * keeps no state of its own beyond the three repositories, so the methods can be called in any
 * order. Ids come either from the local ordered store (getFavoriteIds) or from the favorites order
 * request (loadFavoriteIds).
 */
package ru.velvobex.android.ui.screens.favorite

import ru.velvobex.logic.base.Result
import ru.velvobex.logic.errors.FavoriteError
import ru.velvobex.logic.errors.FavoriteError.AddToViewedError
import ru.velvobex.logic.errors.FavoriteError.ClearLocalFavoriteIdsError
import ru.velvobex.logic.errors.FavoriteError.GetLocalFavoriteIdsError
import ru.velvobex.logic.errors.FavoriteError.GetLocalFavoritePostsError
import ru.velvobex.logic.errors.FavoriteError.LoadFavoritesFromServerError
import ru.velvobex.logic.errors.FavoriteError.SavePostsToDatabaseError
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.network.fromSuccess
import ru.velvobex.logic.repository.favorites.FavoritesRepository
import ru.velvobex.logic.repository.posts.PostsRepository
import ru.velvobex.logic.repository.user.UserRepository

class FavoriteInteractor(
        private val userRepository: UserRepository,
        private val postsRepository: PostsRepository,
        private val favoritesRepository: FavoritesRepository
) {

    /**
     * Authorization is judged only by whether the user repository returns a non-null user; no
     * request is made here.
     */
    fun isUserAuthorized() = userRepository.getUser() != null

    suspend fun addViewed(postId: Int): Result<Unit, FavoriteError> {
        return try {
            postsRepository.addViewed(postId)
            Result.Success(Unit)
        } catch (t: Throwable) {
            Result.Fail(AddToViewedError)
        }
    }

    suspend fun loadFavoriteIds(): Result<List<Int>, FavoriteError> {
        return try {
            // If fromSuccess yields null, the empty-list fallback still gives
            // Success(emptyList()), so only a thrown exception produces
            // LoadFavoritesFromServerError.
            val favoriteIds = favoritesRepository
                    .getFavoritesOrder()
                    .fromSuccess()
                    ?: emptyList()
            Result.Success(favoriteIds)
        } catch (t: Throwable) {
            Result.Fail(LoadFavoritesFromServerError)
        }
    }

    suspend fun getFavoriteIds(): Result<List<Int>, FavoriteError> {
        return try {
            val favoriteIds = favoritesRepository.getLocalOrderedIds()
            Result.Success(favoriteIds)
        } catch (t: Throwable) {
            Result.Fail(GetLocalFavoriteIdsError)
        }
    }

    /**
     * Reads posts for one page of ids through the posts repository; loadFavoritePosts takes the
     * same ids but goes through the favorites repository and reports a different error case.
     */
    suspend fun getFavoritePosts(idsByPage: List<Int>): Result<List<Post>, FavoriteError> {
        return try {
            val posts = postsRepository.getOrderedFavoritePosts(idsByPage)
            Result.Success(posts)
        } catch (t: Throwable) {
            Result.Fail(GetLocalFavoritePostsError)
        }
    }

    suspend fun loadFavoritePosts(idsByPage: List<Int>): Result<List<Post>, FavoriteError> {
        return try {
            val posts = favoritesRepository.loadFavoritesPosts(idsByPage)
            Result.Success(posts)
        } catch (t: Throwable) {
            Result.Fail(LoadFavoritesFromServerError)
        }
    }

    /**
     * The Boolean from the repository is passed through unchanged, and both post and postId are
     * forwarded as given.
     */
    suspend fun addToFavorite(post: Post, postId: Int): Result<Boolean, FavoriteError> {
        return try {
            val addedPosts = favoritesRepository.addToFavorite(post, postId)
            Result.Success(addedPosts)
        } catch (t: Throwable) {
            Result.Fail(SavePostsToDatabaseError)
        }
    }

    suspend fun removeFromFavorite(
            post: Post,
            favoriteId: Int
    ): Result<Boolean, FavoriteError> {
        return try {
            val addedPosts = favoritesRepository.removeFromFavorite(post, favoriteId)
            Result.Success(addedPosts)
        } catch (t: Throwable) {
            Result.Fail(SavePostsToDatabaseError)
        }
    }

    /**
     * The Int id is sent as its decimal string, so 42 becomes "42"; a failure reports
     * SavePostsToDatabaseError, the same case the write methods use.
     */
    suspend fun loadFavoriteIdByPostId(postId: Int): Result<Int, FavoriteError> {
        return try {
            val favoritesInfo = postsRepository.loadFavoriteInfoById(postId.toString())
            Result.Success(favoritesInfo)
        } catch (t: Throwable) {
            Result.Fail(SavePostsToDatabaseError)
        }
    }

    /**
     * Success carries the list the repository returns, not the posts passed in.
     */
    suspend fun updateFavoriteObjects(
            posts: List<Post>,
            isFavorite: Boolean
    ): Result<List<Post>, FavoriteError> {
        return try {
            val updateFavoriteObjects = postsRepository.updateFavoriteObjects(posts, isFavorite)
            Result.Success(updateFavoriteObjects)
        } catch (t: Throwable) {
            Result.Fail(SavePostsToDatabaseError)
        }
    }

    /**
     * Success(Unit) only means the repository call returned without throwing.
     */
    suspend fun clearLocalFavoriteIds(): Result<Unit, FavoriteError> {
        return try {
            favoritesRepository.clearLocalFavoriteIds()
            Result.Success(Unit)
        } catch (t: Throwable) {
            Result.Fail(ClearLocalFavoriteIdsError)
        }
    }
}
