/*
 * Shows one post in a WebView, framed by native views: a header, the comment count, favorite and
 * share buttons, and a list of recommended posts. The user can also move on to the next post by
 * pulling at the bottom edge. onViewCreated works out the starting post from the navigation
 * arguments and asks PageViewModel to load it. Each load goes through loadEvent, which raises a
 * sliding placeholder, and each new currentPost value is drawn by showPost into native views and
 * HTML. The placeholder stays until a timer has ended, a post is waiting in curPostToShow and the
 * WebView reports the page visible. Taps on in-page links and calls from a JavaScript bridge are
 * routed to other posts, categories, images, notes or external apps.
 */
package ru.velvobex.android.ui.screens.page

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import com.squareup.picasso.Picasso

import java.util.Date

import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.fragment_page.*

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.velvobex.android.R
import ru.velvobex.android.components.auth.AuthViewModel
import ru.velvobex.android.components.late_auth.LateAuthManager
import ru.velvobex.android.components.page.getHtml
import ru.velvobex.android.notifications.PushPrefs
import ru.velvobex.android.settings.AppSettings
import ru.velvobex.android.ui.base.Logger
import ru.velvobex.android.ui.base.NestedFragment
import ru.velvobex.android.ui.screens.favorite.FavoriteActionsController
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel
import ru.velvobex.android.ui.screens.posts.PostsViewModel
import ru.velvobex.android.utils.Event
import ru.velvobex.android.utils.EventObserver
import ru.velvobex.android.utils.NavigationActions
import ru.velvobex.android.utils.OpenLinks
import ru.velvobex.android.utils.SubscribersConnect
import ru.velvobex.android.utils.observeEvent
import ru.velvobex.android.utils.postEvent
import ru.velvobex.android.utils.extenstions.addUtm
import ru.velvobex.android.utils.extenstions.getList
import ru.velvobex.android.utils.extenstions.hasInternet
import ru.velvobex.android.utils.extenstions.hideKeyboard
import ru.velvobex.android.utils.extenstions.setHtmlText
import ru.velvobex.android.utils.extenstions.showSnackbar
import ru.velvobex.android.utils.extenstions.toNewPost
import ru.velvobex.android.utils.extenstions.toPost
import ru.velvobex.android.utils.logger.Action
import ru.velvobex.android.utils.logger.Category
import ru.velvobex.android.utils.logger.ILogger
import ru.velvobex.logic.domain.FavoriteRequest
import ru.velvobex.logic.extenstions.getDaysDifference
import ru.velvobex.logic.extenstions.getFormatted
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.utils.UrlUtils

/**
 * Uses the fragment_page layout. Views are reached through synthetic properties, so they can be
 * used only between onViewCreated and onDestroyView.
 */
class PageFragment : NestedFragment(R.layout.fragment_page) {

    private val viewModel: PageViewModel by viewModel()
    val logger: ILogger by inject()
    val args: PageFragmentArgs by navArgs()

    private val newLogger: Logger by inject()
    private val localStorageDao: LocalStorageDao by inject()

    /**
     * Scoped to the host activity, so sign-in state is shared with other screens rather than
     * rebuilt for each page.
     */
    private val authViewModel: AuthViewModel by sharedViewModel()

    /**
     * Also activity-scoped: favorite ids, folders and the pending favorite request outlive this
     * fragment.
     */
    private val favoriteViewModel: FavoriteViewModel by sharedViewModel()

    /**
     * Koin builds it from this fragment and both shared view models. initBottom subscribes it so
     * that add and remove results repaint the star icon.
     */
    private val messages: FavoriteActionsController by inject { parametersOf(this, favoriteViewModel, authViewModel) }
    /**
     * Holds a deferred action that setFavorite registers for guests. onViewCreated runs it through
     * invokeLateAuth after favorites load successfully for an authorized user.
     */
    private val lateAuthManager: LateAuthManager by inject { parametersOf(this, authViewModel) }

    /**
     * While true, showPost logs a transition event for the post it draws. The back button, the
     * comments link and a plain open clear it to skip that log once, and showPost sets it back to
     * true at its end.
     */
    var isFirstOpenPage = true

    private var videoView: View? = null
    private lateinit var adapter: RecommendedList

    /**
     * False while the placeholder is up. The recommended list ignores taps during that time.
     */
    var isEnabled = true

    /**
     * Chooses in getNextPostId whether the next post comes from the favorites or folder order, or
     * from the post's own nextPost.
     */
    var isFromFavorite = false

    /**
     * One flag per scroll threshold, so each depth is logged at most once per post. showPost
     * clears all five before drawing.
     */
    private var isReached25 = false
    private var isReached50 = false
    private var isReached75 = false
    private var isReached90 = false
    private var isReached100 = false

    /**
     * -1 means there is no comment screen to open. 0 opens the post's comments, and any other
     * value is a comment id taken from an incoming link. commentMustOpenPost holds the post id
     * used for that navigation.
     */
    var commentMustOpen = -1
    var commentMustOpenPost = -1

    /**
     * Set after the comments screen has been opened automatically, so showing the post again does
     * not open it a second time.
     */
    var isReturnFromComments = false

    /**
     * Latest non-null currentPost. It lets the animation end draw a post that arrived while the
     * placeholder slid in. hidePlaceholder requires it to be non-null and clears it.
     */
    var curPostToShow: Post? = null

    /**
     * True while the next post was requested by the bottom pull. A blank post is then skipped
     * rather than opened outside the app. The page-visible callbacks clear it.
     */
    var isFromNext = false

    /**
     * Time in milliseconds of the last accepted note tap, used for the 450 ms gap in
     * openRefOpener.
     */
    private var previousBottomSheetTap: Long = 0

    /**
     * hasShown records that the waiting post has already been drawn. isAnimating is true while the
     * placeholder slides, and it makes the currentPost observer leave drawing to the animation
     * end.
     */
    var hasShown = false
    var isAnimating = false

    /**
     * Caught on first use by initOwnContent. Each multi-author post then rebuilds the line from
     * this prefix rather than from the previous post's full text.
     */
    private var writersPrefix: CharSequence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Night mode is on for every theme except the light style. fontScale then drives the
        // native text sizes, the generated HTML and the recommended list.
        viewModel.nightMode = AppSettings(localStorageDao).getTheme(requireActivity()) != R.style.LHAppTheme_Light
        viewModel.fontScale = localStorageDao.fontSize

    }

    /**
     * Touch is turned back on first, because opening an external link disabled it. A post parked
     * in prevPost, with currentPost cleared, when comments or a category opened is restored here,
     * and its comment count is reloaded. postValue applies later on the main thread, so the local
     * copy carries the post while prevPost is cleared at once.
     */
    override fun onResume() {
        enableTouch()
        if (viewModel.currentPost.value == null && viewModel.prevPost.value != null) {
            val prevPost = viewModel.prevPost.value
            viewModel.currentPost.postValue(prevPost)
            viewModel.setCommentCount(prevPost?.id ?: 0)
            viewModel.prevPost.value = null

        }

        super.onResume()
    }

    private fun markFavorite(isFavorite: Boolean) {
        if (isFavorite) {
            iv_favorite.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_favorite_active_new))

        } else if (!isFavorite) {
            iv_favorite.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_favorite))
        }
    }

    /**
     * Reads the shown post's id. With no post shown the result is false.
     */
    private fun updateIsFavorite(): Boolean {
        val currentPost = viewModel.currentPost.value
        return isFavorite(currentPost?.id)
    }

    private fun isFavorite(postId: Int?): Boolean {
        postId ?: return false
        // Linear search of the full favorite id list. A post counts as favorite if any entry has
        // its id.
        return favoriteViewModel.favoriteIdsAlwaysFull.find { it.postId == postId } != null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up the favorites folder given in the arguments. With no match, folderIds becomes
        // an empty list.
        val folder = favoriteViewModel.favoriteFolders.getList()
            .find { it.id == args.folderId }

        // Keeps only entries typed "post", so other entry types never take part in next-post order
        // within the folder.
        viewModel.folderIds = folder?.postIds
            ?.filter { it.type == "post" }
            ?.toMutableList() ?: mutableListOf()

        val currentIndex = viewModel.folderIds.find { it.postId == args.postId }

        // Position of the opened post in the folder, or 0 when it is absent. For example, entries
        // for posts 7, 12 and 30 with postId 12 give 1, and postId 99 gives 0.
        viewModel.currentFolderIndex = viewModel.folderIds.indexOf(currentIndex).let {
            if (it == -1) 0 else it
        }

        Log.d("Testik", "ids внутри папки: ${viewModel.folderIds}")

        // The view model requests leaving the page through this event, and it is handled as an
        // activity back press.
        viewModel.navigateBack.observeEvent(viewLifecycleOwner) {
            baseActivity.onBackPressed()
        }

        // initList must run before any post is drawn, because initOwnContent writes to the
        // lateinit adapter. Observers registered here get values only once the view lifecycle
        // starts, which happens after this method returns.
        initTextSizes()
        initNavBar()
        initProgress()
        initWebView()
        initBottom()
        initList()

        // Repaints the star after every favorites load. On success for a signed-in user, it also
        // runs any action that lateAuthManager has stored.
        favoriteViewModel.completeLoadingSuccess.observe(viewLifecycleOwner) { success ->
            markFavorite(updateIsFavorite())
            if (success == true && favoriteViewModel.isUserAuthorized()) {
                lateAuthManager.invokeLateAuth()
            }
        }

        // Starts the first favorites fetch. Its result reaches the observer above.
        if (favoriteViewModel.isFirstLoading) {
            (favoriteViewModel as PostsViewModel).refresh()
        }

        // The start post comes from the arguments only when the view model holds no earlier post.
        // The branches are tried in order, so a non-blank action wins over link and push flags.
        if (!viewModel.hasPrev()) {
            isFromFavorite = args.fromFavorite
            val postId = args.postId
            when {
                args.action.isNotBlank() -> {
                    viewModel.action = args.action
                    viewModel.initPage(postId)
                    // first=true makes initProgress show the placeholder and start loading. The
                    // second value -1_000_000 is the marker that onPageFinished reads as "no
                    // scroll offset to restore".
                    viewModel.loadEvent.value = Event(Pair(first = true, second = -1_000_000F))
                }
                args.fromLink -> {
                    viewModel.action = Action.INCOMING_LINKS.text
                    val linkPostId = args.linkPostId
                    val linkCommentId = args.linkCommentId
                    // A link gives a path rather than an id, so the post is opened by its full
                    // site URL. linkCommentId -1 means no comment to open.
                    viewModel.openPostByUrl("https://velvobex.ru$linkPostId")
                    if (linkCommentId != -1) {
                        commentMustOpen = linkCommentId
                    }
                }
                args.fromPush -> {
                    viewModel.action = Action.PUSH.text
                    // Removes the stored push for this post before loading it.
                    PushPrefs.removePush(requireContext(), postId)
                    viewModel.initPage(postId)
                    viewModel.loadEvent.value = Event(Pair(first = true, second = -1_000_000F))
                }
                else -> {
                    // A plain open skips the transition log on the first draw.
                    isFirstOpenPage = false
                    viewModel.initPage(postId)
                    viewModel.loadEvent.value = Event(Pair(first = true, second = -1_000_000F))
                }
            }
        }

        // Pulling at the top reloads the page and shows or hides the error panel depending on
        // connectivity. Pulling at the bottom asks for the next post.
        swipe?.setOnRefreshListener { direction: SwipyRefreshLayoutDirection ->
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                page_webview.reload()

                swipe?.setRefreshing(false)
                if (isNetworkConnected()) {
                    showError(false)
                } else {
                    showError(true)
                }
            } else {
                isFromNext = true
                openNextPost()
            }
        }
        // Same reload and connectivity check as the top pull, started from the error panel button.
        btn_refresh.setOnClickListener {
            page_webview.reload()

            swipe?.setRefreshing(false)
            if (isNetworkConnected()) {
                showError(false)
            } else {
                showError(true)
            }
        }
    }

    private fun initTextSizes() {
        // Each step of fontScale adds 2 dp. For example, fontScale 2 gives a 24 dp title, a 16 dp
        // subtitle and a 20 dp heading for the recommended list.
        post_item_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f + (viewModel.fontScale.toFloat() * 2))
        tv_detail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f + (viewModel.fontScale.toFloat() * 2))
        tv_recommended_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f + (viewModel.fontScale.toFloat() * 2))
    }

    private fun initOwnContent(post: Post) {
        // A post whose content holds a quiz-test address is treated as a quiz, which hides the
        // header fields further down.
        val isQuiz = post.content.contains("https://quiz.velvobex.ru/tests/")
        // Blank posts have no comment count shown.
        tv_comments.isVisible = post.blank != 1
        adapter.data = post.related
        tv_recommended_title.isVisible = !post.related.isNullOrEmpty()
        rv_recommended.isVisible = !post.related.isNullOrEmpty()
        // The first term label appears whenever any term exists. The second appears only when
        // there are exactly two terms, so a third term is never shown.
        if (post.terms.count() > 0) {
            tv_term_first.visibility = View.VISIBLE
            tv_term_first.text = post.terms.first()?.name
        } else {
            tv_term_first.visibility = View.GONE
        }

        if (post.terms.count() == 2) {
            tv_term_second.visibility = View.VISIBLE
            tv_term_second.text = post.terms[1]?.name
            tv_term_second.setOnClickListener {
                openCat(post.terms[1]?.id ?: 0)
            }
        } else {
            tv_term_second.visibility = View.GONE
        }

        // The writers line appears only for several comma-separated authors and is appended to the
        // label's initial text. The header shows only the first author.
        val authorsSplit = post.author.split(",").size
        if (authorsSplit > 1) {
            val prefix = writersPrefix ?: tv_writers.text.also { writersPrefix = it }
            tv_writers.text = String.format("%s%s", prefix, post.author)
            tv_writers.visibility = View.VISIBLE
        } else {
            tv_writers.visibility = View.GONE
        }

        // A post whose author equals this fixed marker gets the ad strip and no terms, author or
        // date. The logo and target come from post.advert. An empty or missing link falls back to
        // the site's ad page passed through addUtm, and the logo is hidden.
        if (post.author == "Партнерский") {
            adv_text_and_logo.visibility = View.VISIBLE
            val advertLink = post.advert?.link
            val link = if (advertLink != null && advertLink != "") {
                adv_logo.visibility = View.VISIBLE
                Picasso.get().load(post.advert?.logo).into(adv_logo)
                advertLink
            } else {
                adv_logo.visibility = View.GONE
                "https://velvobex.ru/reklama/".addUtm()
            }
            adv_text_and_logo.setOnClickListener {
                OpenLinks.openLink(Uri.parse(link), requireContext())
            }

            tv_term_first.visibility = View.GONE
            tv_term_second.visibility = View.GONE
            post_item_author.visibility = View.GONE
            tv_date.visibility = View.GONE
            if (isQuiz) {
                post_item_title.visibility = View.GONE
            }
        } else if (isQuiz) {
            if (post.author != "Партнерский") {
                adv_text_and_logo.visibility = View.GONE
            }
            post_item_title.visibility = View.GONE
            post_item_author.visibility = View.GONE
            tv_date.visibility = View.GONE
            tv_term_first.visibility = View.GONE
        } else {
            adv_text_and_logo.visibility = View.GONE
            post_item_title.visibility = View.VISIBLE
            post_item_author.visibility = View.VISIBLE
            tv_date.visibility = View.VISIBLE
            tv_detail.visibility = View.VISIBLE
            // The first term becomes clickable only for regular posts. For partner and quiz posts
            // it is hidden.
            tv_term_first.setOnClickListener {
                openCat(post.terms[0]?.id ?: 0)
            }
        }

        post_item_title.setHtmlText(post.title)
        // Only the first of the comma-separated authors is shown in the header.
        post_item_author.text = post.author.split(",").first()
        // The day difference picks the format. 0 shows only the time, 1 shows a fixed word, 2 to
        // 365 show day and month, and any other value, negatives included, adds the year.
        val date = when (val days = post.date.getDaysDifference(Date())) {
            0 -> post.date.getFormatted("HH:mm")
            1 -> "вчера"
            in 2..365 -> post.date.getFormatted("d MMMM")
            else -> post.date.getFormatted("d MMM yyyy")
        }
        tv_date.text = date

        // The subtitle is hidden when it is empty or the post is a quiz.
        if (post.subTitle != "" && !isQuiz) {
            tv_detail.text = post.subTitle
        } else {
            tv_detail.visibility = View.GONE
        }
    }

    private fun initNavBar() {
        // When backToPrevPost returns false, the screen navigates up. Otherwise a load event
        // carries the current scroll offset instead of the marker value.
        iv_back.setOnClickListener {
            isFirstOpenPage = false
            if (!viewModel.backToPrevPost()) {
                findNavController().navigateUp()
            } else {
                viewModel.loadEvent.value = Event(Pair(first = true, second = scroll.scrollY.toFloat()))
            }
        }
    }

    private fun initProgress() {
        // Each true load event shows the placeholder and asks the view model to open the next
        // post, passing the event's scroll value along.
        viewModel.loadEvent.observe(viewLifecycleOwner, EventObserver {
            // With no post yet, or when coming from a link or push, the placeholder is placed at
            // the top at once instead of sliding in.
            val isInitPost = viewModel.currentPost.value == null || args.fromLink || args.fromPush
            if (it.first) {
                showPlaceholder(isInitPost)
                startLoadingNextPost(it.second)
            }
        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Zoom is fixed at 100 so that system font settings do not rescale the page. Size comes
        // from fontScale inside the generated HTML.
        page_webview.settings.textZoom = 100
        page_webview.settings.javaScriptEnabled = true
        page_webview.settings.setRenderPriority(WebSettings.RenderPriority.HIGH) //Set render priority
        page_webview.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS //Use only one column to fit the screen
        page_webview.settings.useWideViewPort = true
        page_webview.settings.domStorageEnabled = true
        // Page scripts reach WebAppInterface as the global object Android.
        page_webview.addJavascriptInterface(WebAppInterface(), "Android")
        page_webview.webViewClient = MyWebViewClient()
        page_webview.webChromeClient = WebChromeClientCustom()
        page_webview.settings.javaScriptCanOpenWindowsAutomatically = true
        scroll.setOnScrollChangeListener(scrollListener)
        // Null values are skipped; they appear while a post is parked in prevPost. During the
        // placeholder slide, drawing is left to the animation end.
        viewModel.currentPost.observe(viewLifecycleOwner) { post ->
            if (post == null) return@observe
            curPostToShow = post
            if (!isAnimating) {
                showPost(post)
                hasShown = true
            }
        }
    }

    /**
     * Resets the scroll thresholds and then takes one of three paths. A blank post reached by the
     * bottom pull is skipped to the next one. A blank post reached any other way is opened outside
     * the app and dropped from the view model. Any other post is drawn. Any exception shows the
     * error panel.
     */
    private fun showPost(posts: Post) {
        Log.d("Testik", "open currentPost = $posts")
        swipe?.setRefreshing(false)

        isReached25 = false
        isReached50 = false
        isReached75 = false
        isReached90 = false
        isReached100 = false
        try {
            when {
                posts.blank == 1 && isFromNext -> {
                    Log.d("Testik", "SKIIIIIIIIIIIIIIIIIIIIIIIP")
                    skipNextPost()
                }
                posts.blank == 1 && !isFromNext -> {

                    logger.logEvent(Category.TRANSITIONS, viewModel.action, posts.slug)
                    logger.logEvent(Category.TRANSITIONS, Category.TRANSITIONS.text, viewModel.action)
                    page_webview.clearFocus()
                    viewModel.removeLastFromStack()
                    // Clearing currentPost makes the observer ignore it, so nothing is drawn for a
                    // post that leaves the app.
                    viewModel.currentPost.value = null
                    val url = Uri.parse(posts.link)
                    OpenLinks.openExternalLink(url, context)
                }
                else -> {

                    // Runs once for a post opened from a link. For example, commentMustOpen 0
                    // opens the thread, and 4521 also passes comment_id 4521 so that comment can
                    // be targeted.
                    if (commentMustOpen != -1 && !isReturnFromComments) {

                        commentMustOpenPost = posts.id

                        val args = if (commentMustOpen == 0) {
                            bundleOf("post_id" to commentMustOpenPost, "post_title" to posts.title, "post_slug" to posts.slug)
                        } else {
                            bundleOf("post_id" to commentMustOpenPost, "post_title" to posts.title, "post_slug" to posts.slug, "comment_id" to commentMustOpen)
                        }

                        findNavController().navigate(R.id.action_pageFragment_to_commentsFragment, args)
                        viewModel.removeLastFromStack()
                        commentMustOpen = -1
                        commentMustOpenPost = -1
                        isReturnFromComments = true
                    }

                    initOwnContent(posts)
                    tv_comments.text = posts.comments

                    // Depth 0 is logged on every draw, both per post slug and in aggregate. The
                    // scroll listener logs the deeper thresholds.
                    logger.logEvent(Category.SCROLL_PAGE, viewModel.currentPost.value?.slug, "0")
                    logger.logEvent(Category.SCROLL_PAGE, Category.SCROLL_PAGE.text, "0")

                    Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
                        putString(FirebaseAnalytics.Param.SCREEN_NAME, posts.slug)
                        putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Page")
                    })

                    // The tracker is resolved from Koin on each draw and reports the post slug as
                    // the screen name.
                    val mTracker: Tracker by inject()

                    mTracker.setScreenName(posts.slug)
                    mTracker.send(HitBuilders.ScreenViewBuilder().build())

                    markFavorite(updateIsFavorite())

                    if (isFirstOpenPage) {
                        logger.logEvent(Category.TRANSITIONS, viewModel.action, posts.slug)
                        logger.logEvent(Category.TRANSITIONS, Category.TRANSITIONS.text, viewModel.action)
                    }

                    // getHtml needs postStatic. If it is null, the throw lands in the catch below
                    // and shows the error panel.
                    val html = getHtml(posts, viewModel.postStatic!!, viewModel.nightMode, viewModel.fontScale)

                    // The post link serves as the base URL, so relative links resolve against it.
                    // shouldOverrideUrlLoading also compares taps to this link.
                    page_webview.loadDataWithBaseURL(posts.link, html, "text/html", "utf-8", null)
                }
            }
        } catch (e: Exception) {
            Log.e(PageFragment::class.java.name, e.message, e)
            showError(true)
        }
        // Restored after every draw, so a caller's one-time skip of the transition log lasts for a
        // single post only.
        isFirstOpenPage = true
    }

    /**
     * Toggles favorite state: an existing entry means removal and keeps its folder, otherwise the
     * folder is -1. The request is stored in processingPost first. Online signed-in users then go
     * to the add or remove screen. Online guests get a sign-up action that refreshes favorites and
     * calls this method again. Offline users get an error message.
     */
    internal fun setFavorite(post: Post) {
        requireView().hideKeyboard()
        val oldId = favoriteViewModel.favoriteIdsAlwaysFull.find { it.postId == post.id }

        val isRemove = oldId != null

        val newPost = post.toNewPost()

        newPost.folderId = oldId?.folderId ?: -1

        favoriteViewModel.processingPost = FavoriteRequest(newPost.toPost(), isRemove, -1)

        if (requireContext().hasInternet() && favoriteViewModel.isUserAuthorized()) {
            val actionName = if (isRemove)"TYPE_REMOVE_FAVORITE_LIST" else "TYPE_FAVORITE_POST"
            val direction = if (isRemove) R.id.action_remove_from_favorite else R.id.action_add_to_favorite
            findNavController().navigate(direction, bundleOf("loggedActionName" to actionName))
        } else if (requireContext().hasInternet()) {
            lateAuthManager.setSignUpAction {
                (favoriteViewModel as PostsViewModel).refresh {
                    setFavorite(post)
                }
            }
        } else {
            favoriteViewModel.errorMessageRes.postEvent(R.string.error_internet_connection)
        }
    }

    private fun initBottom() {
        iv_favorite?.setOnClickListener {
            viewModel.currentPost.value?.let { post -> setFavorite(post) }
        }
        iv_share?.setOnClickListener {
            viewModel.currentPost.value?.let {
                // Shares the shown post and logs the share with its slug. Nothing happens while no
                // post is set.
                SubscribersConnect.sharePost(it, requireActivity())
                newLogger.logClickShare("article_post", it.slug)
            }
        }
        messages.observeFavoriteMessages(
            addCallback = { markFavorite(true) },
            removeCallback = { markFavorite(false) }
        )
        // Overwrites the count that showPost took from the post whenever the view model reports a
        // fresh number.
        viewModel.commentCount.observe(viewLifecycleOwner) { newCount ->
            tv_comments.text = "$newCount"
        }
        tv_comments?.setOnClickListener {
            viewModel.currentPost.value?.let { post ->
                logger.logEvent(Category.COMMENTS, Action.DISCUSS.text, post.slug)
                logger.logEvent(Category.COMMENTS, Category.COMMENTS.text, Action.DISCUSS.text)
                isFirstOpenPage = false
                // The post is parked in prevPost and currentPost is cleared, so onResume can
                // restore it after the comments screen.
                viewModel.prevPost.postValue(viewModel.currentPost.value)
                viewModel.currentPost.postValue(null)
                findNavController()
                    .navigate(PageFragmentDirections.actionPageFragmentToCommentsFragment(post.id, post.title, post.slug))
            }
        }
    }

    private fun initList() {
        // Taps are ignored while the placeholder is up. Offline taps show the error panel instead
        // of loading.
        adapter = RecommendedList(viewModel.fontScale) { link, id ->
            if (!isEnabled) return@RecommendedList
            if (isNetworkConnected()) {
                viewModel.action = Action.READ_ALSO.text
                viewModel.setViewed(id)
                viewModel.openPostByUrl(link)
            } else {
                showError(true)
            }
        }
        rv_recommended.adapter = adapter
        rv_recommended.setHasFixedSize(true)
    }

    /**
     * Stops the current load and looks up the next id. A found id is stored in the view model, and
     * a load event shows the placeholder and starts loading. With no id, the spinner stops and a
     * snackbar reports the end of the list.
     */
    private fun openNextPost() {
        page_webview.stopLoading()
        page_webview.clearFocus()
        if (isNetworkConnected()) {
            viewModel.action = Action.NEXT_POST.text
            val nextId = getNextPostId()
            when {
                nextId != null -> {
                    viewModel.nextPostId = nextId.toInt()
                    viewModel.loadEvent.value = Event(Pair(first = true, second = -1_000_000F))
                }
                else -> {
                    swipe?.setRefreshing(false)
                    showSnackbar("Вы достигли конца списка")
                }
            }
        } else {
            showError(true)
        }
    }

    /**
     * Used when the bottom pull lands on a blank post. The post is dropped from the view model and
     * the next id is opened directly, without a new load event. With no next id, nothing more is
     * loaded.
     */
    private fun skipNextPost() {

        val nextId = getNextPostId()
        viewModel.removeLastFromStack()
        nextId?.let {
            viewModel.nextPostId = it.toInt()
            startLoadingNextPost()
        }
    }

    private fun getNextPostId(): String? {
        return if (isFromFavorite) {
            // A folder id other than -1 and 0 takes the next entry from the folder order.
            // Otherwise the favorites order is asked for the entry after the current post.
            if (args.folderId != -1 && args.folderId != 0) viewModel.getNextFolderId() else viewModel.getNextFavoriteId(viewModel.currentPost.value)
        } else {
            // Outside favorites, the next post is the id the current post carries. Callers convert
            // it with toInt.
            viewModel.currentPost.value?.nextPost
        }
    }

    /**
     * The default is the marker value, so a skipped post restores no scroll offset.
     */
    private fun startLoadingNextPost(isFromReadAlso: Float = -1_000_000F) {
        viewModel.openNextPost(isFromReadAlso)
    }

    /**
     * Blocks touch and moves the shimmer below the screen. Online, it slides up over 1000 ms;
     * offline, the error panel appears instead. In link mode it sits at the top at once. In every
     * case the 300 ms timer restarts, and its end is the earliest point at which hidePlaceholder
     * can succeed.
     */
    private fun showPlaceholder(isFromLink: Boolean = false) {
        disableTouch()
        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val deviceHeight = displayMetrics.heightPixels
        shimmer.y = deviceHeight.toFloat()
        shimmer.isVisible = true
        if (!isFromLink) {
            if (isNetworkConnected()) {

                shimmer.animate().y(0F).setDuration(1000).setListener(object :
                    Animator.AnimatorListener {
                        override fun onAnimationRepeat(p0: Animator?) {
                        }

                        // Draws the post that arrived during the slide, unless the observer has
                        // already drawn it.
                        override fun onAnimationEnd(p0: Animator?) {
                            isAnimating = false
                            curPostToShow?.let {
                                if (!hasShown) showPost(it)
                            }
                        }

                        override fun onAnimationCancel(p0: Animator?) {
                        }

                        override fun onAnimationStart(p0: Animator?) {
                            isAnimating = true
                        }
                    }).start()

            } else {
                showError(true)
            }
        } else {
            shimmer.y = 0F
        }

        hasTimerFinished = false
        placeholderTimer.start()
    }

    /**
     * hidePlaceholder is called from the timer end, the page-visible callbacks and showError. Only
     * the last of these to arrive, with both flags true, removes the shimmer.
     */
    var hasTimerFinished = false
    var hasLoaded = false
    /**
     * Runs 300 ms in total with a tick every 100 ms. Only onFinish affects state.
     */
    private val placeholderTimer = object : CountDownTimer(300, 100) {
        override fun onTick(millisUntilFinished: Long) {
            Log.d("my tag", "tick: $millisUntilFinished")
        }

        override fun onFinish() {
            hasTimerFinished = true
            hidePlaceholder()
        }
    }

    /**
     * Hides only when the timer has ended, a post is waiting and the page has loaded. For example,
     * a page visible at 150 ms waits for the timer end at 300 ms. It then scrolls both lists to
     * the top, restores touch and clears the flags for the next load.
     */
    private fun hidePlaceholder() {
        if (hasTimerFinished && curPostToShow != null && hasLoaded) {
            scroll?.scrollTo(0, 0)
            rv_recommended?.scrollToPosition(0)
            enableTouch()
            shimmer.visibility = View.GONE
            ll_container.isVisible = true
            curPostToShow = null
            hasLoaded = false
            isAnimating = false
            hasShown = false
        }
    }

    private fun enableTouch() {
        isEnabled = true
        // Returning false passes touches on to the WebView. disableTouch returns true so the
        // listener consumes them.
        page_webview.setOnTouchListener { _, _ -> false }
    }

    private fun disableTouch() {
        isEnabled = false
        page_webview.setOnTouchListener { _, _ -> true }
    }

    private fun openCat(catId: Int) {
        // The term is looked up while the current post is still set
        val term = viewModel.currentPost.value?.terms?.find { it.id == catId }
        // A category id not found among the current post's terms is ignored. Otherwise the post is
        // parked in prevPost, as the comments link does, so onResume restores it.
        if (term != null) {
            viewModel.prevPost.postValue(viewModel.currentPost.value)
            viewModel.currentPost.postValue(null)
            NavigationActions.openSelectCat(page_webview, term.id, term.name, term.slug)
        }
    }

    /**
     * An error turns off the parent container's loading, swaps content for the error panel and
     * tries to hide the placeholder. Clearing the error turns loading back on.
     */
    private fun showError(isError: Boolean) {
        if (isError) {
            post_details_parent_container?.setLoadingEnabled(false)
            hidePlaceholder()
        } else {
            post_details_parent_container?.setLoadingEnabled(true)
        }
        ll_error?.isVisible = isError
        ll_content?.isVisible = !isError
        swipe?.setRefreshing(false)
    }

    /**
     * Clears the full-screen flags, fades out the video view and removes it from the decor view,
     * fades the content back in and locks the screen to portrait.
     */
    private fun closeVideo() {
        requireActivity().window.decorView.systemUiVisibility = 0
        videoView?.animate()?.alpha(0f)?.setDuration(500)?.withEndAction {
            (requireActivity().window.decorView as FrameLayout).removeView(videoView)
            videoView = null
        }
        ll_content?.animate()?.alpha(1f)?.setDuration(500)?.start()
        ll_content?.isVisible = true
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The WebView's history and state go into the fragment's bundle and are restored in
        // onViewStateRestored.
        page_webview?.saveState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            page_webview?.restoreState(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed with the view. The overscroll listener is replaced by a no-op.
        page_webview?.destroy()
        post_details_parent_container.setBottomOverScrollListener { _, _ -> }
    }

    private inner class WebChromeClientCustom : WebChromeClient() {
        /**
         * Combines immersive mode with hidden status and navigation bars while keeping the layout
         * stable.
         */
        private val FULL_SCREEN_SETTING = View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        override fun onHideCustomView() {
            closeVideo()
        }

        /**
         * A second show request while a video is open closes the video instead. The new view is
         * added over everything in the decor view and fades in while the content fades out. Full
         * screen with sensor rotation starts only after the content fade ends.
         */
        override fun onShowCustomView(paramView: View?, paramCustomViewCallback: CustomViewCallback?) {
            if (videoView != null) {
                onHideCustomView()
                return
            }
            videoView = paramView

            videoView?.setAlpha(0f)
            videoView?.animate()?.alpha(1f)?.setDuration(500)?.start()
            ll_content?.animate()?.alpha(0f)?.setDuration(500)?.withEndAction {
                ll_content?.isVisible = false
                handleFullScreen()
            }?.start()

            (requireActivity().window.decorView as FrameLayout).addView(videoView)
        }

        fun handleFullScreen() {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            requireActivity().window.decorView.systemUiVisibility = FULL_SCREEN_SETTING
        }
    }

    private inner class MyWebViewClient : WebViewClient() {

        /**
         * Content is loaded from a string, so file-scheme links are first rewritten to the site's
         * https root, and a null URL becomes the bare host. Tapping the post's own link returns
         * false so the WebView loads it. Every other URL is handled here and returns true.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            Log.d("openRefOpener", "shouldOverrideUrlLoading $url")
            page_webview.clearFocus()
            val newUrl = url?.replace("file://", "https://velvobex.ru/") ?: "velvobex.ru"
            val uri = Uri.parse(newUrl)
            if (newUrl == viewModel.currentPost.value?.link) return false

            // Site links are checked in order. A URL holding any linksOpenWeb fragment opens
            // outside. A non-empty readAlso query opens that post with the current scroll offset.
            // A non-empty category query opens that category by number. Anything else opens as a
            // post linked from the post.
            if (uri.host == "velvobex.ru") {
                val category = uri.getQueryParameter("category")
                val readAlso = uri.getQueryParameter("readAlso")
                when {
                    linksOpenWeb.any { newUrl.contains(it) } -> {
                        logger.logEvent(Category.TRANSITIONS,
                            Action.READ_ALSO.text, viewModel.currentPost.value?.slug)
                        OpenLinks.openExternalLink(uri, context)
                    }
                    readAlso != null && readAlso.isNotEmpty() -> {
                        viewModel.action = Action.READ_ALSO.text
                        if (isNetworkConnected()) {
                            viewModel.openPostByUrl(newUrl, scroll.scrollY.toFloat())
                        } else {
                            showError(true)
                        }
                    }
                    category != null && category.isNotEmpty() ->
                        openCat(category.toInt())
                    else -> {
                        viewModel.action = Action.LINK_FROM_POST.text
                        if (isNetworkConnected()) {
                            viewModel.openPostByUrl(newUrl, scroll.scrollY.toFloat())
                        } else {
                            showError(true)
                        }
                    }
                }
            } else {
                uri?.let {
                    // Other hosts are logged with at most the first 100 characters of the URL; for
                    // example, a 140-character URL keeps its first 100. Touch stays blocked until
                    // onResume.
                    val action = if (it.toString().length > 100) it.toString().substring(0, 100) else it.toString()
                    logger.logEvent(Category.OUTBOUND_LINKS,
                        viewModel.currentPost.value?.slug ?: "", action)
                    disableTouch()
                    OpenLinks.openExternalLink(it, context)
                }
            }
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Log.d("openRefOpener", "onPageStarted $url")
            // Marks the page as not yet loaded, so the placeholder cannot be hidden until the
            // visible or finished callback arrives.
            hasLoaded = false
        }

        override fun onPageFinished(view: WebView?, url: String?) {

            Log.d("openRefOpener", "onPageFinished $url")
            Log.d("ReadAlso", "isFromReadAlso = ${viewModel.isFromReadAlso}")
            // Any value other than the marker is a scroll offset to restore. For example, 1840
            // scrolls the outer view to 1840 px, and the marker is then stored again.
            if (viewModel.isFromReadAlso != -1_000_000F) {
                scroll.scrollY = viewModel.isFromReadAlso.toInt()
                viewModel.isFromReadAlso = -1_000_000F
            }

            // onPageCommitVisible exists only from API 23, so older versions treat onPageFinished
            // as loaded. Newer versions wait for the page to become visible.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                isFromNext = false
                hasLoaded = true
                hidePlaceholder()

            }
            super.onPageFinished(view, url)
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            Log.d("openRefOpener", "onPageCommitVisible $url")
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                isFromNext = false
                hasLoaded = true
                hidePlaceholder()

            }
            super.onPageCommitVisible(view, url)
        }
    }

    /**
     * Any site URL whose text contains one of these fragments is opened outside the app. For
     * example, any path with "recipe" in it.
     */
    val linksOpenWeb = listOf(
        "special",
        "autodafe",
        "/tag/nominacii",
        "/mail/aliexpress",
        "recipe",
        "trenirovki-doma",
        "promokod")

    /**
     * Percent scrolled is scrollY divided by the content height in screen pixels, minus the
     * visible height and one density unit, capped at 100. For example, contentHeight 2000, scaleY
     * 1, density 2 and view height 1000 give 2998; scrollY 1500 then gives about 50.03, which logs
     * 50.
     */
    private val scrollListener = NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
        page_webview ?: return@OnScrollChangeListener
        val delta = resources.displayMetrics.density
        val scroll =
            ((scrollY.toFloat() / ((page_webview.contentHeight * page_webview.scaleY * delta) - scroll.height - delta))).coerceAtMost(1F) * 100
        // The ranges are open, so exact boundary values and the span from 99 to just under 100 log
        // nothing. 100 is reached only through the cap. A jump across several ranges logs only the
        // range it lands in.
        when {
            scroll > 25F && scroll < 50F && !isReached25 -> {
                logger.logEvent(Category.SCROLL_PAGE, viewModel.currentPost.value?.slug, "25")
                logger.logEvent(Category.SCROLL_PAGE, Category.SCROLL_PAGE.text, "25")
                isReached25 = true
            }
            scroll > 50F && scroll < 75F && !isReached50 -> {
                logger.logEvent(Category.SCROLL_PAGE, viewModel.currentPost.value?.slug, "50")
                logger.logEvent(Category.SCROLL_PAGE, Category.SCROLL_PAGE.text, "50")
                isReached50 = true
            }
            scroll > 75F && scroll < 90F && !isReached75 -> {
                logger.logEvent(Category.SCROLL_PAGE, viewModel.currentPost.value?.slug, "75")
                logger.logEvent(Category.SCROLL_PAGE, Category.SCROLL_PAGE.text, "75")
                isReached75 = true
            }
            scroll > 90F && scroll < 99F && !isReached90 -> {
                logger.logEvent(Category.SCROLL_PAGE, viewModel.currentPost.value?.slug, "90")
                logger.logEvent(Category.SCROLL_PAGE, Category.SCROLL_PAGE.text, "90")
                isReached90 = true
            }
            scroll == 100F && !isReached100 -> {
                logger.logEvent(Category.SCROLL_PAGE, viewModel.currentPost.value?.slug, "100")
                logger.logEvent(Category.SCROLL_PAGE, Category.SCROLL_PAGE.text, "100")
                isReached100 = true
            }
        }
    }

    /**
     * Page scripts call these methods off the main thread, so every UI action goes through
     * runOnUiThread.
     */
    inner class WebAppInterface {

        @JavascriptInterface
        fun scrollToTop() {
            activity?.runOnUiThread {
                val scroll = scroll ?: return@runOnUiThread
                val scrollY = page_webview?.y?.roundToInt() ?: 0
                scroll.scrollY = scrollY
            }
        }

        @JavascriptInterface
        fun openImage(url: String) {
            requireActivity().runOnUiThread {
                findNavController().navigate(PageFragmentDirections.actionPageFragmentToZoomImageDialogFragment(UrlUtils.addHttp(url)))
            }
        }

        @android.webkit.JavascriptInterface
        fun openRefOpener(string: String) {
            val notes = Gson().fromJson(string, Array<Note>::class.java)
            val currentTapTime = System.currentTimeMillis()
            if (currentTapTime >= this@PageFragment.previousBottomSheetTap + 450) {
                this@PageFragment.previousBottomSheetTap = currentTapTime
                requireActivity().runOnUiThread {
                    findNavController().navigate(PageFragmentDirections.actionPageToNote(notes[0].title, notes[0].link ?: "no_link"))
                }
            }
        }
    }

    /**
     * Counts any active network as connected. Any exception, including a fragment with no
     * activity, gives false.
     */
    fun isNetworkConnected(): Boolean {
        return try {
            val connectivityManager = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.activeNetworkInfo != null
        } catch (e: Exception) {
            false
        }
    }
}
