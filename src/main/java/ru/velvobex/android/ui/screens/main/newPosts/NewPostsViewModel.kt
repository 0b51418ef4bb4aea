/*
 * Turns loaded posts into feed items for the main screen: an optional appraisal banner on top,
 * then each page of posts, with a smart feed block after each full page. Paging runs in the base
 * PostsViewModel; on early pages a smart feed is also fetched and appended, and feeds are matched
 * to pages by index. closeAppraisal hides the banner and republishes the list through dataList.
 */
package ru.velvobex.android.ui.screens.main.newPosts

import android.content.Context
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import ru.velvobex.android.components.appraisal.Questions
import ru.velvobex.android.components.appraisal.subscribe.SubscribeAppraisalPrefs
import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.android.ui.screens.favorite.logic.FavoriteInteractor
import ru.velvobex.android.ui.screens.posts.PostsInteractor
import ru.velvobex.android.ui.screens.posts.PostsViewModel
import ru.velvobex.android.ui.screens.posts.adapter.data.Appraisal
import ru.velvobex.android.ui.screens.posts.adapter.data.AppraisalListItem
import ru.velvobex.android.ui.screens.posts.adapter.data.PostListItem
import ru.velvobex.android.ui.screens.posts.adapter.data.SmartFeedListItem
import ru.velvobex.android.utils.logger.Action
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.domain.SmartFeed
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.network.Result
import ru.velvobex.logic.repository.notifications.NotificationRepository
import ru.velvobex.logic.repository.smartFeed.SmartFeedRepository

class NewPostsViewModel(
    postsInteractor: PostsInteractor,
    favoriteInteractor: FavoriteInteractor,
    private val smartFeedRepository: SmartFeedRepository,
    private val notificationRepository: NotificationRepository,
    private val localStorageDao: LocalStorageDao
) : PostsViewModel(
    postsInteractor,
    favoriteInteractor
) {

    override var action = Action.NEW.text

    override var screen: Screen = Screen.MAIN

    init {
        initList(curScreen = screen)
    }

    private var smartFeedList = listOf<SmartFeed>()

    private var appraisal = Appraisal()

    val dataList = MutableLiveData<List<BaseItem>>()

    private fun setPostList(postList: List<Post>) {
        dataList.value = getPostsList(postList)
    }

    fun getPostsList(
        postList: List<Post>
    ): List<BaseItem> {
        // For example, a page size of 10 with 25 posts and two loaded feeds gives 10 posts, feed
        // 0, 10 posts, feed 1, then 5 posts; the short last page gets no feed.
        val listWithSmartFeed = postList.chunked(localStorageDao.getPostsPerPageCount())

        val listWithViewType = mutableListOf<BaseItem>()
        // The banner is hidden while the question is Never or either wait state; initAppraisal and
        // closeAppraisal change it.
        if (
            appraisal.question != Questions.Never
            && appraisal.question != Questions.WaitFirst
            && appraisal.question != Questions.WaitSecond
        ) {
            listWithViewType.add(AppraisalListItem(appraisal))
        }
        listWithSmartFeed.forEachIndexed { index, list ->
            listWithViewType.addAll(list.map { post -> PostListItem(post) })
            // a smart feed block follows every full page, if one is loaded for it
            if (list.size > localStorageDao.getPostsPerPageCount() - 1) {
                smartFeedList.getOrNull(index)?.let { smartFeed ->
                    listWithViewType.add(SmartFeedListItem(smartFeed))
                }
            }
        }

        return listWithViewType
    }

    private suspend fun getSmartFeed() {
        // Only a successful non-null result is appended; failures leave smartFeedList unchanged.
        val result = smartFeedRepository.getSmartFeed(currentSmartFeeds = smartFeedList)

        if (result.status == Result.Status.SUCCESS) {
            (result.data as SmartFeed?)?.let { smartFeed ->
                smartFeedList = smartFeedList.plus(smartFeed)
            }
        }
    }

    override fun getNextPage(typeLoading: String, callback: () -> Unit) {
        // Smart feeds are requested only while page is 1 to 3, ahead of the base page load.
        if (page in 1..3) {
            doWork { getSmartFeed() }
        }
        super.getNextPage(typeLoading, callback)
    }

    fun initAppraisal(context: Context) {
        launch {
            // Only unsubscribed users get a banner question from prefs; dataList is not
            // republished here, so the banner shows on the next rebuild.
            if (!notificationRepository.getSubStatus()) appraisal.question =
                SubscribeAppraisalPrefs.getCurrentBanner(context)
        }
    }

    fun closeAppraisal() {
        appraisal.question = Questions.Never
        // Rebuilds from the current posts in postsList, or from an empty list if there are none,
        // so the banner disappears at once.
        setPostList((postsList.value?.second as MutableList<Post>?) ?: emptyList())
    }

}
