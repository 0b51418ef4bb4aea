/*
 * A view model for a post reader that picks which post to show, loads it from local storage or the
 * network, and keeps a back stack of visited posts. initPage and openPostByUrl only set
 * nextPostId, and openNextPost then marks that post viewed and opens it. setPost pushes the post
 * onto stackPostIds and moves it into the currentPost LiveData, keeping the old one in prevPost.
 * backToPrevPost only pops the stack and sets nextPostId, so openNextPost must be called
 * afterwards. Favorites and folder lists are walked in a loop that wraps back to the start.
 */
package ru.velvobex.android.ui.screens.page

import android.util.Log

import androidx.lifecycle.MutableLiveData

import kotlin.Pair

import kotlinx.coroutines.launch

import ru.velvobex.android.ui.base.BaseViewModel
import ru.velvobex.android.utils.Event
import ru.velvobex.android.utils.logger.Action
import ru.velvobex.android.utils.toEvent
import ru.velvobex.logic.domain.FavoriteId
import ru.velvobex.logic.domain.FavoriteRequest
import ru.velvobex.logic.domain.Settings
import ru.velvobex.logic.local.db.DataBase
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.network.model.PostStatic
import ru.velvobex.logic.repository.comments.CommentsRepository
import ru.velvobex.logic.repository.posts.PostsRepository
import ru.velvobex.logic.repository.user.UserRepository

class PageViewModel(
    db: DataBase,
    private val userRepository: UserRepository,
    internal val postsRepository: PostsRepository,
    private val commentsRepository: CommentsRepository,
    val navigateBack: MutableLiveData<Event<Boolean>> = MutableLiveData()
) :
    BaseViewModel() {

    val prevPost: MutableLiveData<Post> = MutableLiveData()
    val currentPost: MutableLiveData<Post> = MutableLiveData()
    val loadEvent: MutableLiveData<Event<Pair<Boolean, Float>>> = MutableLiveData()
    val commentCount = MutableLiveData<Int>()

    var fontScale = 2f

    /**
     * Pairs of post id and read-also position, in visit order; the last entry is the post now
     * open.
     */
    var stackPostIds: MutableList<Pair<Int, Float>> = mutableListOf()

    var nextPostId: Int = 0
    var nightMode: Boolean = false

    var processingPost: FavoriteRequest? = null
    var currentFolderIndex: Int = 0
    var favorites: MutableList<Int> =
        mutableListOf()
    var folderIds: MutableList<FavoriteId> =
        mutableListOf()
    var isFromReadAlso: Float = -1000000f
    var action: String =
        Action.READ_ALSO.text
    var postStatic: PostStatic? = null

    init {
        // Only local favorites whose type is "post" are kept, reduced to their post ids.
        favorites = postsRepository.getLocalFavoritesList()
            .filter { it.type == "post" }
            .map { it.postId }
            .toMutableList()
        postStatic = PostStatic.getFromString(
            db.getSetting(Settings.PostStatic.name)?.opt ?: "")
        // If the stored setting gives no PostStatic, a listener fills it in when the setting later
        // changes.
        if (postStatic == null)
            db.addSettingListener(Settings.PostStatic.name) {
                postStatic = PostStatic.getFromString(it)
            }
    }

    fun initPage(postId: Int) {
        // Non-positive ids are ignored, so the previous nextPostId stays in place.
        if (postId > 0) {
            nextPostId = postId
        }
    }

    fun openNextPost(isFromReadAlsoPosition: Float = -1000000f) {
        if (nextPostId > 0) {
            // Marking the post viewed runs in its own coroutine, so opening the post does not wait
            // for it.
            launch {
                postsRepository.addViewed(nextPostId)
            }
            openCurrentPostById(nextPostId, isFromReadAlsoPosition)
        }
    }

    private fun openCurrentPostById(postId: Int, isFromReadAlsoPosition: Float = -1000000f) {
        val post = postsRepository.getLocalPost(postId)
        // On a local miss, the post is fetched remotely and then read again from local storage on
        // the main thread. If it is still missing, the cast throws and a navigate-back event is
        // posted instead.
        if (post == null) {
            doWork {
                postsRepository.getRemotePost(postId)
                doWorkInMainThread {
                    val localPost = try {
                        postsRepository.getLocalPost(postId) as Post
                    } catch (e: Throwable) {
                        navigateBack.postValue(true.toEvent())
                        return@doWorkInMainThread
                    }
                    setPost(postId, localPost, isFromReadAlsoPosition)
                }
            }
        } else {
            setPost(postId, post as Post, isFromReadAlsoPosition)
        }

    }

    private fun setPost(postId: Int, localPost: Post, isFromReadAlsoPosition: Float) {
        setCommentCount(postId)
        Log.d("ReadAlso", "setPost BEFORE: $stackPostIds")
        // A post already on top of the stack is not pushed again, so reopening it keeps its saved
        // position.
        if (stackPostIds.lastOrNull()?.first != postId)
            stackPostIds.add(Pair(postId, isFromReadAlsoPosition))
        Log.d("ReadAlso", "setPost AFTER: $stackPostIds")
        // The outgoing post is copied into prevPost before currentPost is replaced.
        prevPost.value = currentPost.value
        currentPost.value = localPost
    }

    fun setCommentCount(postId: Int) {
        doWork {
            val token = userRepository.getToken()
            val ids = listOf(postId)
            val counts = commentsRepository.commentsCountPosts(token, ids)
            // A count is posted only when the result holds an entry for this post.
            counts[postId]?.let { commentCount.postValue(it) }
        }
    }

    fun openPostByUrl(url: String, isFromReadAlsoPosition: Float = -1000000f) {
        doWork {
            val id = postsRepository.getRemotePostIdByUrl(url)
            if (id > 0) {
                nextPostId = id
                // The post is not opened here; observers of loadEvent receive true together with
                // the position.
                loadEvent.postValue(Event(Pair(true, isFromReadAlsoPosition)))
            }
        }
    }

    /** return bool for automatic back and false if there nothing to get back */
    fun backToPrevPost(): Boolean {
        // Going back needs the current entry plus one below it. For example, [(5,a),(9,b)] drops
        // (9,b), sets isFromReadAlso to b and nextPostId to 5. Reopening post 5 then does not push
        // it again.
        if (stackPostIds.size < 2) return false
        isFromReadAlso = stackPostIds.removeAt(stackPostIds.lastIndex).second
        nextPostId = stackPostIds.last().first
        return true
    }

    fun removeLastFromStack() {
        if (stackPostIds.size < 1) return
        stackPostIds.removeAt(stackPostIds.lastIndex)
        return
    }

    fun hasPrev(): Boolean {
        // This is true with a single entry, while backToPrevPost needs two.
        return stackPostIds.size >= 1
    }

    fun getNextFavoriteId(currentPost: Post?): String? {
        var nextId: String? = null
        // indexOf gives -1 for a null or unlisted post, which makes the first favorite next. With
        // [3,7,9], post 7 gives "9", post 9 wraps to "3", and an empty list gives null.
        val index = favorites.indexOf(currentPost?.id)
        if (favorites.size > index + 1) {
            nextId = favorites[index + 1].toString()
        } else {
            if (favorites.size > 0)
                nextId = favorites[0].toString()
        }
        return nextId
    }

    fun getNextFolderId(): String? {
        var nextId: String? = null
        // With three folder entries and an index of 2, the index wraps to 0 and the first post id
        // is returned. An empty list returns null.
        if (currentFolderIndex + 1 < folderIds.size) {
            // будет следующий пост
            currentFolderIndex++
            nextId = folderIds[currentFolderIndex].postId.toString()
        } else {
            // вернемся на первый
            if (folderIds.size > 0) {
                currentFolderIndex = 0
                nextId = folderIds[currentFolderIndex].postId.toString()
            }
        }
        return nextId
    }

    fun setViewed(id: Int) {
        // Unlike openNextPost, this goes through doWork rather than launch.
        doWork {
            postsRepository.addViewed(id)
        }
    }
}
