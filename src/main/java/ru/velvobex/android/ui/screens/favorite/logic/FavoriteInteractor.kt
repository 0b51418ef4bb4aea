package ru.velvobex.android.ui.screens.favorite.logic

import ru.velvobex.logic.base.Result
import ru.velvobex.logic.domain.FavoriteId
import ru.velvobex.logic.errors.FavoriteError
import ru.velvobex.logic.local.db.model.FeedItem
import ru.velvobex.logic.network.fromSuccess
import ru.velvobex.logic.repository.favorites.FavoritesRepository
import ru.velvobex.logic.repository.posts.PostsRepository
import ru.velvobex.logic.repository.user.UserRepository

/**
 * Wraps repository calls into Result: every Throwable is caught and replaced by a fixed
 * FavoriteError, so the original exception is discarded.
 */
class FavoriteInteractor(
    private val userRepository: UserRepository,
    private val postsRepository: PostsRepository,
    private val favoritesRepository: FavoritesRepository,
) {

    // Функция для получения количества постов на одной странице
    fun getPostsPerPage(): Int {
        return postsRepository.getPostsPerPage()
    }

    // Функция для проверки, авторизован ли пользователь
    fun isUserAuthorized(): Boolean {
        // Authorization here only means a stored user object exists.
        return userRepository.getUser() != null
    }

    // Функция для получения счётчика просмотров из репозитория избранного
    fun getViewedCount(): Int {
        return favoritesRepository.viewedCountForReview()
    }

    // Функция для загрузки ID избранных постов с сервера
    suspend fun loadFavoriteIds(): Result<List<FavoriteId>, FavoriteError> {
        return try {
            // Получаем упорядоченные ID из репозитория избранных
            val result = favoritesRepository.getFavoritesOrder()
            // A null from fromSuccess means no data, which is reported as a server load error.
            val ids = fromSuccess(result) ?: return Result.Fail(FavoriteError.LoadFavoritesFromServerError)
            Result.Success(ids)
        } catch (e: Throwable) {
            // В случае ошибки возвращаем ошибку загрузки избранных с сервера
            Result.Fail(FavoriteError.LoadFavoritesFromServerError)
        }
    }

    // Функция для получения новых локальных избранных ID
    suspend fun getLocalFavoriteIds(): Result<List<FavoriteId>, FavoriteError> {
        // Returns only the repository's new local ids; getFavoriteIds reads getLocalOrderedIds
        // instead.
        return try {
            // Получаем новые локальные избранные ID из репозитория
            Result.Success(favoritesRepository.getLocalFavoriteNewIds())
        } catch (e: Throwable) {
            // В случае ошибки возвращаем ошибку загрузки локальных избранных ID
            Result.Fail(FavoriteError.LocalFavoriteIdsLoadingError)
        }
    }

    // Функция для получения локально сохранённых избранных ID
    suspend fun getFavoriteIds(): Result<List<FavoriteId>, FavoriteError> {
        return try {
            // Получаем локально сохранённые избранные ID из репозитория
            Result.Success(favoritesRepository.getLocalOrderedIds())
        } catch (e: Throwable) {
            // В случае ошибки возвращаем ошибку получения локальных избранных ID
            Result.Fail(FavoriteError.GetLocalFavoriteIdsError)
        }
    }

    // Функция для получения избранных постов по страницам
    suspend fun getFavoritePosts(idsByPage: List<Int>): Result<List<FeedItem>, FavoriteError> {
        // Reads posts through postsRepository with plain Int ids, while loadFavoritePosts goes
        // through favoritesRepository with FavoriteId values.
        return try {
            // Получаем избранные посты по страницам из репозитория
            Result.Success(postsRepository.getOrderedFavoritePosts(idsByPage))
        } catch (e: Throwable) {
            // В случае ошибки возвращаем ошибку загрузки локальных избранных постов
            Result.Fail(FavoriteError.GetLocalFavoritePostsError)
        }
    }

    // Функция для загрузки избранных постов с сервера
    suspend fun loadFavoritePosts(idsByPage: List<FavoriteId>): Result<List<FeedItem>, FavoriteError> {
        // Shares LoadFavoritesFromServerError with loadFavoriteIds, so a Fail does not tell which
        // of the two server loads failed.
        return try {
            // Загружаем избранные посты с сервера из репозитория
            Result.Success(favoritesRepository.loadFavoritesPosts(idsByPage))
        } catch (e: Throwable) {
            // В случае ошибки возвращаем ошибку загрузки избранных постов с сервера
            Result.Fail(FavoriteError.LoadFavoritesFromServerError)
        }
    }

    // Функция для добавления поста в избранное
    suspend fun addToFavorite(post: FeedItem, postId: Int, folderId: Int): Result<Boolean, FavoriteError> {
        return try {
            // Добавляем пост в избранное в репозитории
            Result.Success(favoritesRepository.addToFavorite(post, postId, folderId))
        } catch (e: Throwable) {
            // В случае ошибки возвращаем ошибку сохранения постов в базу данных
            Result.Fail(FavoriteError.SavePostsToDatabaseError)
        }
    }

    // Функция для удаления поста из избранного
    suspend fun removeFromFavorite(post: FeedItem): Result<Boolean, FavoriteError> {
        // The favorite info lookup runs first; if it throws, the failure is also reported as
        // SavePostsToDatabaseError, the same error as in addToFavorite.
        return try {
            // Получаем информацию об избранном по ID поста
            val postId = postsRepository.loadFavoriteInfoById(post.id.toString())

            // Удаляем пост из избранного в репозитории
            Result.Success(favoritesRepository.removeFromFavorite(post, postId))
        } catch (e: Throwable) {
            // В случае ошибки возвращаем ошибку сохранения постов в базу данных
            Result.Fail(FavoriteError.SavePostsToDatabaseError)
        }
    }

    // Функция для очистки локальных избранных ID
    suspend fun clearLocalFavoriteIds(): Result<Unit, FavoriteError> {
        return try {
            // Очищаем локальные избранные ID в репозитории
            favoritesRepository.clearLocalFavoriteIds()
            // Success carries Unit; callers only learn that clearing did not throw.
            Result.Success(Unit)
        } catch (e: Throwable) {
            // В случае ошибки возвращаем ошибку очистки локальных избранных ID
            Result.Fail(FavoriteError.ClearLocalFavoriteIdsError)
        }
    }
}
