/*
 * Backs the comment screen of one post by keeping a LiveData list whose first item is a header
 * holding the comment count, the user's subscription flag and the sort order, followed by one item
 * per comment. initList stores the post id and starts refreshScreen, which loads the count, the
 * subscription, the sort and the list in that order. Adding, editing and deleting a comment each
 * end with a new refresh, while a karma vote patches only the affected item in the current list.
 * An attachment set through setAttachedMultipart is uploaded after a successful add or edit, and
 * then the attachment fields are reset. Failures reach the view through commentsStatus or as Event
 * messages in errorMessages.
 */
package ru.velvobex.android.ui.screens.comments.actionDialog

import android.util.Log
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import okhttp3.MultipartBody
import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.android.ui.base.BaseViewModel
import ru.velvobex.android.ui.screens.comments.list.CommentListItem
import ru.velvobex.android.ui.screens.comments.list.HeaderItem
import ru.velvobex.android.ui.screens.comments.list.HeaderListItem
import ru.velvobex.android.utils.Event
import ru.velvobex.logic.domain.CommentsSort
import ru.velvobex.logic.domain.ListStatus
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.network.model.Comment
import ru.velvobex.logic.network.model.comments.add.NewCommentResponse
import ru.velvobex.logic.network.model.recipes.likes.LikeAction
import ru.velvobex.logic.repository.comments.CommentsRepository
import ru.velvobex.logic.repository.pusher.PusherRepository
import ru.velvobex.logic.repository.user.UserRepository
import ru.velvobex.logic.utils.ERROR_BLOCKED_USER
import ru.velvobex.logic.utils.toCommentsList

class CommentsViewModel(
    private val commentsRepository: CommentsRepository,
    private val userRepository: UserRepository,
    private val pusherRepository: PusherRepository
) : BaseViewModel() {
    /**
     * Header at index 0, then comments; updateHeader and setKarmaComment read the current value
     * and post a modified copy.
     */
    var commentsList: MutableLiveData<List<BaseItem>> = MutableLiveData()
    var commentsStatus: MutableLiveData<ListStatus> = MutableLiveData()
    /**
     * Stays 0 until initList gets a positive id; every repository call in this class uses it.
     */
    private var postId = 0
    /**
     * The latest refresh, kept so that the next refresh can join it.
     */
    private var refreshJob: Job? = null
    private var sort: CommentsSort = CommentsSort.trending
    /**
     * Written by getCount and read only when the header is built.
     */
    private var commentsCount = 0
    /**
     * File already attached to the comment being edited; editCommentRequest deletes it when the
     * user removed it or picked a replacement.
     */
    var currentFileId: Int? = null
    var isFileDeleted = false
    /**
     * Pending image; when it is set, newComment accepts empty text.
     */
    var multipart : MultipartBody.Part? = null
    private var isSubscribed = false

    /**
     * Besides errors, this also carries the success notice from reportComment.
     */
    val errorMessages: MutableLiveData<Event<String>> = MutableLiveData<Event<String>>()

    /**
     * Posted with true only after a successful add or edit.
     */
    val clearFieldEvent =
        MutableLiveData<Event<Boolean>>()

    /**
     * Count, subscription and sort are fetched first because getComments builds the header from
     * commentsCount, isSubscribed and sort. A newer refresh waits for the one still running, so a
     * stale list can't land after the fresh one.
     */
    fun refreshScreen(){
        // Read before refreshJob is overwritten; reading it inside the block would give the new
        // job, which would then join itself.
        val previous = refreshJob
        refreshJob = doWork{
            previous?.join()
            getCount(postId)
            getSubscriptionStatus()
            getSort()
            getComments()
        }
    }

    private suspend fun getCount(postId: Int) {
        // Asks for the counts of a one-element id list and takes the first value; with no values
        // the count becomes 0.
        val countResult = commentsRepository.commentsCountPosts(userRepository.getToken(), listOf(postId))
        commentsCount = if (countResult.values.isEmpty()) 0
            else countResult.values.first()
    }

    /**
     * isSubscribed becomes true only if postId is among the comment-publish ids; on failure or
     * null data the old flag is kept.
     */
    private suspend fun getSubscriptionStatus(){
        val userResult = pusherRepository.getSubscribedComments(getUserId(), userRepository.getToken())
        if(userResult.status == Result.Status.SUCCESS) {
            userResult.data?.let {
                val subscribed =
                    it.commentsNotificationsResponseData.commentPublish.any { id ->
                        id == postId
                    }
                isSubscribed = subscribed
            }
        }
    }

    private fun getSort(){
        // The stored setting written by setSort, so a chosen order holds for every later refresh.
        sort = commentsRepository.getSorting()
    }

    private suspend fun getComments(){
        // Always page 1, and the result replaces the whole list instead of being appended.
        val result = commentsRepository.getComments(postId, 1, sort, userRepository.getToken())
        if(result.status == Result.Status.SUCCESS) {
            // A missing part of the data path yields an empty list, so the header still shows with
            // no comments under it.
            val comments = result.data?.commentData?.comments?.toCommentsList() ?: emptyList()
            val commentsIn = mutableListOf<BaseItem>().apply {
                add(getHeader())
                addAll(comments.map { CommentListItem(it) })
            }
            commentsList.postValue(commentsIn)
            commentsStatus.postValue(ListStatus.SUCCESS)
        } else {
            // On failure commentsList keeps its previous value; only the status changes.
            commentsStatus.postValue(ListStatus.error("network"))
        }
    }

    /**
     * Built from the current field values, so it reflects whatever getCount, getSubscriptionStatus
     * and getSort last stored.
     */
    private fun getHeader(): HeaderListItem{
        return HeaderListItem(HeaderItem(
            id = 1337228,
            commentsCount = commentsCount,
            isSubscribed = isSubscribed,
            sort = sort
        ))
    }

    private fun updateHeader() {
        val header = getHeader()
        // Replaces index 0 in a copy; an empty list is posted unchanged. Relies on commentsList
        // already holding a value.
        val commentsIn = commentsList.value!!.toMutableList().also {
            if (it.isNotEmpty()){
                it[0] = header
            }
        }
        commentsList.postValue(commentsIn)
    }

    fun setSubscription(checked: Boolean){
        doWork {
            pusherRepository.setSubscribedComments(
                getUserId(),
                userRepository.getToken(),
                (checked),
                postId
            )
        }
        // The flag and the header change right away, without waiting for the request started
        // above, and are not changed by its outcome.
        isSubscribed = checked
        updateHeader()
    }

    fun initList(postId: Int) {
        // INIT is posted even for a non-positive id, in which case nothing is loaded.
        commentsStatus.postValue(ListStatus.INIT)
        if (postId > 0) {
            try {
                this.postId = postId
                refreshScreen()
            } catch (e: Exception) {
                Log.e(CommentsViewModel::class.java.name, e.message, e)
            }
        }
    }

    fun newComment(parent: Comment?, content: String){
        // Either text or an attachment is enough; with neither, nothing is sent.
        if(content == "" && multipart == null) return
        if (userRepository.getUser() != null) {
            // A null parent gives 0, a top-level comment.
            newCommentRequest(content, parent?.id ?: 0)
        }
    }

    private fun newCommentRequest(commentContent: String, commentParent: Int) {
        doWork {
            val newCommentResult = commentsRepository.newComment(
                token = userRepository.getToken(),
                postId = postId,
                content = commentContent,
                parent = commentParent
            )
            if(newCommentResult.status != Result.Status.SUCCESS) {
                if (newCommentResult.message == ERROR_BLOCKED_USER) {
                    errorMessages.postValue(Event("Вы не можете работать с комментариями. Ваш аккаунт заблокирован за нарушение правил сайта. Вы можете связаться с модератором по адресу support@forum.example"))
                    // Status is set to SUCCESS, not an error, because the blocked notice already
                    // goes out through errorMessages.
                    commentsStatus.postValue(ListStatus.SUCCESS)
                } else {
                    commentsStatus.postValue(ListStatus.error("network"))
                }
            } else {
                // The upload finishes before the refresh starts, since sendImage suspends here.
                sendImage(newCommentResult)
                refreshScreen()
                clearFieldEvent.postValue(Event(true))
            }
        }
    }

    fun editComment(comment: Comment, content: String){
        if (userRepository.getUser() != null) {
            editCommentRequest(comment, content)
        }
    }

    private fun editCommentRequest(comment: Comment, content: String) {
        doWork {
            // The old file is deleted when it was removed or a new multipart replaces it; the
            // fallback 0 is unreachable after the null check.
            if(currentFileId != null && (isFileDeleted || multipart != null)){
                commentsRepository.deleteFile(currentFileId ?: 0)
            }
            val newCommentResult = commentsRepository.editComment(
                token = userRepository.getToken(),
                commentId = comment.id,
                content = content
            )
            if(newCommentResult.status != Result.Status.SUCCESS) {
                if (newCommentResult.message == ERROR_BLOCKED_USER) {
                    errorMessages.postValue(Event("Вы не можете работать с комментариями. Ваш аккаунт заблокирован за нарушение правил сайта. Вы можете связаться с модератором по адресу support@forum.example"))
                    commentsStatus.postValue(ListStatus.SUCCESS)
                } else {
                    commentsStatus.postValue(ListStatus.error("network"))
                }
            } else {
                // The upload takes its comment id from the edit response's newCommentData; if that
                // id is missing, 0 is used.
                sendImage(newCommentResult)
                refreshScreen()
                clearFieldEvent.postValue(Event(true))
            }
        }
    }

    /**
     * Does nothing without a pending multipart; otherwise it uploads and resets all three
     * attachment fields whatever the upload returns.
     */
    private suspend fun sendImage(remoteComment: Result<NewCommentResponse>) {
        multipart?.let {
            val id = remoteComment.data?.newCommentData?.id ?: 0
            commentsRepository.sendFile(
                comment_id = id,
                post_id = postId,
                image = it
            )
            isFileDeleted = false
            currentFileId = null
            multipart = null
        }
    }

    fun setKarmaComment(comment: Comment, action: LikeAction) {
        val userId = getUserId()
        // Users without an id (getUserId returns "") cannot vote.
        if(userId.isNotEmpty()) {
            doWork {
                val result = commentsRepository.setLikes(
                    token = userRepository.getToken(),
                    commentId = comment.id,
                    karma = action.typeName.orEmpty(),
                    userId = getUserId()
                )
                if (result.status == Result.Status.SUCCESS) {
                    // The vote lists are rebuilt locally instead of fetched again. Example: likes
                    // ["5"], dislikes ["7","9"], user "7" likes, giving likes ["5","7"] (2) and
                    // dislikes ["9"] (1).
                    val karmaPlusesList = mutableListOf<String>()
                    val karmaMinusesList = mutableListOf<String>()
                    when (action) {
                        LikeAction.Like -> {
                            karmaPlusesList.addAll(comment.likesList)
                            karmaPlusesList.add(userId)
                            karmaMinusesList.addAll(comment.disLikesList)
                            karmaMinusesList.remove(userId)
                        }
                        else -> {
                            karmaPlusesList.addAll(comment.likesList)
                            karmaMinusesList.addAll(comment.disLikesList)
                            karmaPlusesList.remove(userId)
                            if (action == LikeAction.RemoveKarma) {
                                karmaMinusesList.remove(userId)
                            } else {
                                karmaMinusesList.add(userId)
                            }
                        }
                    }
                    val commentsIn = (commentsList.value ?: emptyList()).toMutableList().also {
                        // Matches on the comment id of each item's payload; the header is not a
                        // Comment, so it never matches.
                        val oldComment = it.find { item ->
                            (item.item as? Comment)?.id == comment.id
                        }
                        val index = it.indexOf(oldComment)
                        // A refresh may have dropped the comment.
                        if (index > -1) it[index] = CommentListItem(
                            comment.copy(
                                likes = karmaPlusesList.size,
                                likesList = karmaPlusesList,
                                disLikes = karmaMinusesList.size,
                                disLikesList = karmaMinusesList
                            )
                        )
                    }
                    commentsList.postValue(commentsIn.toList())
                } else if (result.message == ERROR_BLOCKED_USER) {
                    errorMessages.postValue(Event("Вы не можете выполнять какие-либо действия. Ваш аккаунт заблокирован за нарушение правил сайта. Вы можете связаться с модератором по адресу support@forum.example"))
                } else {
                    // Other failures show the repository's message as is.
                    errorMessages.postValue(Event(result.message))
                }
            }
        }
    }

    fun deleteComment(position: Int, commentId: Int){
        // position only gates the request and is not used to remove an item; the list changes
        // through the refresh after deletion.
        if (userRepository.getUser() != null && position > -1) {
            deleteCommentRequest(commentId)
        }
    }

    private fun deleteCommentRequest(commentId: Int) {
        doWorkInMainThread {
            val deleteCommentResult = commentsRepository.deleteComment(
                token = userRepository.getToken(),
                commentId = commentId
            )
            if(deleteCommentResult.status == Result.Status.SUCCESS) {
                // A failed delete posts nothing and leaves the list as it is.
                refreshScreen()
            }
        }
    }

    fun reportComment(commentId: Int){
        // No login check here, unlike add, edit and delete; a successful report sends its
        // confirmation through errorMessages.
        doWork {
            val deleteCommentResult = commentsRepository.reportComment(
                token = userRepository.getToken(),
                commentId = commentId
            )
            if(deleteCommentResult.status == Result.Status.SUCCESS) {
                errorMessages.postValue(Event("Жалоба на комментарий успешно отправлена"))
            }
        }
    }

    /**
     * Returns an empty string when no user is stored, which setKarmaComment uses as its guest
     * check.
     */
    fun getUserId() = userRepository.getUser()?.wpId ?: ""

    fun setAttachedMultipart(multipart: MultipartBody.Part){
        this.multipart = multipart
    }

    fun setSort(trending: CommentsSort) {
        // Saved in the repository first, because getSort inside the refresh reads it from there.
        commentsRepository.setSorting(trending)
        this.sort = trending
        refreshScreen()
    }
}
