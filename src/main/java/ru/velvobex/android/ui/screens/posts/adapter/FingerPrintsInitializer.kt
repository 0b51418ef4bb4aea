/*
 * Builds the ordered lists of item fingerprints that FingerprintAdapter matches items against: one
 * list for the posts feed and one for notifications. The logger, local storage and category view
 * model come from Koin lazily, on first use. Each call creates new fingerprint instances. Settings
 * such as font size and card view are passed as values read at that moment. Order in each list
 * matters, because the adapter takes the first fingerprint whose isRelativeItem accepts an item.
 */
package ru.velvobex.android.ui.screens.posts.adapter

import androidx.viewbinding.ViewBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.velvobex.android.components.appraisal.AppraisalListener
import ru.velvobex.android.ui.base.BaseItem
import ru.velvobex.android.ui.screens.categories.CategoryViewModel
import ru.velvobex.android.ui.screens.favorite.folders.onboarding.FoldersOnboardingListener
import ru.velvobex.android.ui.screens.notifications.adapter.NotificationFingerPrint
import ru.velvobex.android.ui.screens.notifications.logic.NotificationsListener
import ru.velvobex.android.ui.screens.posts.PostsViewModel
import ru.velvobex.android.ui.screens.posts.adapter.fingerprints.AppraisalFingerPrint
import ru.velvobex.android.ui.screens.posts.adapter.fingerprints.ExtraRowFingerPrint
import ru.velvobex.android.ui.screens.posts.adapter.fingerprints.OnboardingFingerPrint
import ru.velvobex.android.ui.screens.posts.adapter.fingerprints.PostFingerPrint
import ru.velvobex.android.ui.screens.posts.adapter.fingerprints.PostSmartFingerPrint
import ru.velvobex.android.ui.screens.posts.adapter.fingerprints.RecipeFingerPrint
import ru.velvobex.android.ui.screens.posts.posts_delegate.PostsAdapterListener
import ru.velvobex.android.utils.logger.ILogger
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.local.LocalStorageDao

class FingerPrintsInitializer:KoinComponent {
    private val logger by inject<ILogger>()
    private val localStorageDao by inject<LocalStorageDao>()
    /**
     * Used only by initPosts, where its categories are fetched once per call and passed to the
     * post fingerprint.
     */
    private val catsViewModel by inject<CategoryViewModel>()


    /**
     * The post fingerprint learns whether this feed is the favourites screen by comparing the view
     * model's screen with Screen.FAVORITE.
     */
    fun initPosts(
        viewModel: PostsViewModel,
        postsAdapterListener: PostsAdapterListener,
        appraisalListener: AppraisalListener,
        foldersOnboardingListener: FoldersOnboardingListener
    ) = listOf<ItemFingerprint<out ViewBinding, out BaseItem>>(
        PostFingerPrint(
            postsAdapterListener,
            localStorageDao.fontSize,
            viewModel.screen == Screen.FAVORITE,
            localStorageDao,
            catsViewModel.getCats(),
        ),
        PostSmartFingerPrint(logger, localStorageDao.fontSize, localStorageDao.cardsView),
        RecipeFingerPrint(localStorageDao.fontSize, localStorageDao.cardsView, postsAdapterListener),
        AppraisalFingerPrint(logger, appraisalListener),
        OnboardingFingerPrint(localStorageDao, foldersOnboardingListener),
        ExtraRowFingerPrint(localStorageDao)
    )
    /**
     * Notifications reuse the extra-row fingerprint type, built here with an added true argument.
     */
    fun initNotifications(listener: NotificationsListener) = listOf<ItemFingerprint<out ViewBinding, out BaseItem>>(
        NotificationFingerPrint(listener, localStorageDao),
        ExtraRowFingerPrint(localStorageDao,true)
    )
}
