/*
 * Shows a paged, refreshable list of posts for a parent fragment and routes the list's clicks to
 * navigation, sharing and the favorites flow. The parent must implement PostsDelegateCallback,
 * which supplies the PostsViewModel and can supply the adapter. Posts reach the adapter only after
 * the shared favorites view model reports that favorite ids are loaded, so each post is marked
 * favorite or not. Changing a favorite needs internet and an authorized user. Otherwise an auth
 * dialog opens, and the pending action is kept in fields and replayed when this view is created
 * again with the user authorized.
 */
package ru.velvobex.android.ui.screens.posts

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import kotlinx.android.synthetic.main.view_posts.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ru.velvobex.android.R
import ru.velvobex.android.ui.screens.favorite.FavoriteHelper
import ru.velvobex.android.ui.screens.favorite.NewFavoriteFragmentDirections
import ru.velvobex.android.ui.screens.favorite.NewFavoriteViewModel
import ru.velvobex.android.ui.screens.posts.list.PostListItem
import ru.velvobex.android.ui.screens.posts.list.PostsAdapter
import ru.velvobex.android.ui.screens.posts.list.PostsAdapterListener
import ru.velvobex.android.utils.OpenLinks
import ru.velvobex.android.utils.SubscribersConnect
import ru.velvobex.android.utils.extenstions.fromHtmlToString
import ru.velvobex.android.utils.extenstions.hasInternet
import ru.velvobex.android.utils.extenstions.showToast
import ru.velvobex.android.utils.extenstions.toNewPosts
import ru.velvobex.android.utils.extenstions.toPost
import ru.velvobex.android.utils.logger.Action
import ru.velvobex.android.utils.logger.Category
import ru.velvobex.android.utils.logger.ILogger
import ru.velvobex.logic.domain.ListStatus
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.domain.Status
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.network.AuthorizationStatus

class PostsDelegateFragment : Fragment(), PostsAdapterListener {

  /**
   * Koin's sharedViewModel scopes this to the activity, so favorite events and ids are shared with
   * other fragments of the same activity.
   */
  private val favoriteViewModel: NewFavoriteViewModel by sharedViewModel()

  /**
   * Built in onViewCreated and reused by scrollToTop; it must exist before scrollToTop is called.
   */
  lateinit var smoothScroller: RecyclerView.SmoothScroller
  lateinit var viewModel: PostsViewModel
  /**
   * Assigned in onAttach from the parent fragment, so it is ready before onViewCreated uses it.
   */
  private lateinit var callback: PostsDelegateCallback
  private lateinit var adapter: PostsAdapter
  val logger: ILogger by inject()
  val localStorageDao: LocalStorageDao by inject()

  override fun onCreateView(
          inflater: LayoutInflater, container: ViewGroup?,
          savedInstanceState: Bundle?
  ): View? =
          inflater.inflate(R.layout.view_posts, container, false)

  private val favoriteHelper: FavoriteHelper by inject()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    Log.d("Testik", "PostsDelegateFragment, before loadFavoritesIds()")

    // contentIfNotHandled makes each add event show one toast, even if the view is recreated.
    // After returning from auth, the id list is reloaded once, because favorites may differ for
    // the new user.
    favoriteViewModel.addedToFavoritePost.observe(viewLifecycleOwner, Observer {
      it.contentIfNotHandled?.let { post ->
        if (isFromAuth) {
          isFromAuth = false
          favoriteViewModel.loadFavoritesIds()
        }
        showToast("Статья ${post.title.fromHtmlToString()} добавлена в избранное")
      }
    })
    favoriteViewModel.removedFromFavoritePost.observe(viewLifecycleOwner, Observer {
      it.contentIfNotHandled?.let { post ->
        if (isFromAuth) {
          isFromAuth = false
          favoriteViewModel.loadFavoritesIds()
        }
        showToast("Статья ${post.title.fromHtmlToString()} удалена из избранного")
      }
    })

    // Returning from the auth dialog with a logged-in user replays the stored action, such as a
    // retry of setFavorite. The action is cleared so it runs once. In every other case the stale
    // flag and action are dropped and ids are loaded normally.
    if (isFromAuth && favoriteViewModel.isUserAuthorized()) {
      Log.d("Testik", "Пришли с авторизации, выполняем коллбэк")
      onSignUpAction()
      onSignUpAction = {}
    } else {
      isFromAuth = false
      onSignUpAction = {}
      favoriteViewModel.loadFavoritesIds()
    }

    smoothScroller = object : LinearSmoothScroller(requireContext()) {
      override fun getVerticalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START
      }
    }

    // This must come before initList and initRefresh, which both read viewModel.
    viewModel = callback.initViewModel()

    initList()

    initRefresh()

    // The parent gets each status only once, through contentIfNotHandled, while this fragment's
    // own UI peeks and reacts on every emission. The pull indicator spins only while the status
    // equals ListStatus.UPDATE.
    viewModel.postsStatus.observe(viewLifecycleOwner, Observer {
      callback.showHideProgress(it.contentIfNotHandled)
      showHideProgress(it.peekContent())
      posts_refresher.isRefreshing = it.peekContent() == ListStatus.UPDATE
    })
  }

  private fun initRefresh() {
    // A swipe from the top reloads from the start. A swipe in any other direction asks for the
    // next page.
    posts_refresher.setOnRefreshListener { direction ->
      if (direction == SwipyRefreshLayoutDirection.TOP) {
        viewModel.refreshPosts()
      } else {
        viewModel.getNextPage()
      }
    }
  }

  /**
   * Favorite flags come from FavoriteHelper's stored ids, not from the incoming posts. For
   * example, with ids {5}, post 5 is shown as favorite and post 7 is not.
   */
  internal fun updateList(posts: List<Post>) {
    val favoriteIds = favoriteHelper.getFavoriteIds()
    Log.d("Testik", "PostsDelegateFragment, updateList, posts.size = ${posts.size}")
    val convertedPosts = posts.toNewPosts().map {
      it.favorite = favoriteIds.contains(it.id)
      it.toPost()
    }
    convertedPosts.forEach {
      Log.d("Testik", "check: id = ${it.id}, favorite = ${it.favorite} title = ${it.title}")
    }
    val items = convertedPosts.map { PostListItem(it) }
    Log.d("Testik", "PostsDelegateFragment, updateList, щас будет submit, favoriteIds = $favoriteIds")
    adapter.submitDataList(items)
  }

  private fun initList() {
    val fontSize = localStorageDao.getFontSize()
    // A null from the parent means the default adapter is built here. Its fifth argument is true
    // only on the favorites screen.
    adapter = callback.initAdapter()
            ?: PostsAdapter(
              this,
              null,
              logger,
              fontSize,
              viewModel.screen == Screen.FAVORITE,
              localStorageDao
            )

    // Posts are shown only once the favorite ids are known
    favoriteViewModel.favoriteIdsWereLoaded
      .observe(viewLifecycleOwner, Observer {
        viewModel.posts.observe(viewLifecycleOwner, Observer { posts -> updateList(posts) })
      })

    viewModel.postsStatus.observe(viewLifecycleOwner, Observer { status ->
      adapter.setStatus(status.peekContent())
    })

    posts_recycler.adapter = adapter
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Fails fast with IllegalArgumentException if there is no parent fragment or it does not
    // implement the callback.
    val parentCallback = parentFragment as? PostsDelegateCallback
    if (parentCallback != null) callback = parentCallback
    else throw IllegalArgumentException(
            "${parentFragment?.javaClass?.canonicalName}" +
                    " is null or must implement PostsDelegateCallback interface"
    )
  }

  override fun onBottomReached(position: Int) {
    viewModel.getNextPage()
  }

  /**
   * Returns true only when the add or remove was actually sent. The return is false when offline,
   * where a toast is shown, or when not authorized, where the auth dialog opens with a retry.
   */
  override fun setFavorite(post: Post, isFavorite: Boolean): Boolean {
    return if (requireContext().hasInternet() && favoriteViewModel.isUserAuthorized()) {
      favoriteViewModel.authorizationStatus.value = AuthorizationStatus.SAME_AUTHORIZATION
      Log.d("Testik", "PostsDelegateFragment, setFavorite(), postId = ${post.id}, isFavorite = $isFavorite")
      if (isFavorite) {
        favoriteViewModel.addToFavorite(post)
        // The local helper is updated together with the view model, so a later updateList marks
        // the post correctly.
        favoriteHelper.addNewPost(post)
      } else {
        favoriteViewModel.removeFromFavorite(post)
        favoriteHelper.removeFavoritePost(post)
      }
      true
    } else {
      if (requireContext().hasInternet().not()) showToast(
              "Проверьте соединение и повторите попытку"
      )
      else {
        Log.d("Testik", "Назначаем коллбэк")
        // The closure calls setFavorite again with the same arguments. onViewCreated runs it after
        // login, and then the authorized branch is taken.
        openAuth {
          setFavorite(post, isFavorite)
        }
      }
      false
    }
  }

  /**
   * Set only by openAuth. It is cleared either when an add or remove event arrives or when
   * onViewCreated finds no authorized user.
   */
  private var isFromAuth = false

  private var onSignUpAction: () -> Unit = {}

  /**
   * The fields must be set before navigating, because this view is recreated on return and
   * onViewCreated reads them.
   */
  private fun openAuth(action: () -> Unit) {
    onSignUpAction = action
    isFromAuth = true
    findNavController()
            .navigate(NewFavoriteFragmentDirections.actionGlobalToDialogAuthFragment(true))
  }

  override fun clickItem(post: Post) {

    callback.onItemClicked(post)

    val link = post.blank

    // When blank equals 1, the post's link opens in the default browser. Any other value opens the
    // in-app post page. Both paths record the post as viewed first.
    if (link == 1) {
      viewModel.addViewed(post.id)

      val uri = Uri.parse(post.link)
      OpenLinks.launchUrlInDefaultBrowser(uri, requireContext(), requireView())
    } else {
      viewModel.addViewed(post.id)

      val bundle = bundleOf(
              "post_id" to post.id,
              "action" to viewModel.action,
              "from_favorite" to (viewModel.screen == Screen.FAVORITE)
      )
      findNavController().navigate(R.id.action_page_graph_self, bundle)
    }
  }

  override fun clickComment(post: Post) {
    // Two separate events are logged: one labelled with the post slug, and one with the discuss
    // action as its label.
    logger.logEvent(
            category = Category.COMMENTS,
            action = Action.DISCUSS.text,
            label = post.slug
    )
    logger.logEvent(
            category = Category.COMMENTS,
            action = Category.COMMENTS.text,
            label = Action.DISCUSS.text
    )
    val bundle = bundleOf(
            "post_id" to post.id,
            "post_title" to post.title,
            "post_slug" to post.slug
    )
    findNavController().navigate(R.id.action_homeFragment_to_commentsFragment, bundle)
  }

  override fun clickShare(post: Post) {
    SubscribersConnect.sharePost(post, requireActivity())
    logger.logEvent(
            category = Category.SHARE,
            action = post.slug,
            label = "Не определено"
    )
  }

  /**
   * Maps list status to the spinner, empty view and refresher. The parent may override this
   * through its own callback.
   */
  override fun showHideProgress(status: ListStatus) {
    when (status.status) {
      Status.INIT -> {
        empty.visibility = View.GONE
        indeterminateBar.show()
        posts_refresher.isRefreshing = false
      }
      Status.SUCCESS -> {
        empty.visibility = View.GONE
        indeterminateBar.hide()
        posts_refresher.isRefreshing = false
        posts_recycler.visibility = View.VISIBLE
      }
      Status.ERROR -> {
        indeterminateBar.hide()
        // Only this exact message shows the empty view. Other errors show a toast only when there
        // is no internet.
        if (status.msg == "List is empty.") {
          empty.visibility = View.VISIBLE
        } else {
          empty.visibility = View.GONE
          if (!requireContext().hasInternet()) showToast(
                  "Проверьте соединение и повторите попытку"
          )
        }
        posts_refresher.isRefreshing = false
      }
      // The refresher is left as it is here, because the observer in onViewCreated controls it for
      // UPDATE.
      Status.UPDATE -> {
        empty.visibility = View.GONE
        indeterminateBar.show()
      }
      else -> indeterminateBar.hide()
    }
  }

  override fun clearPosts() {
    adapter.clear()
  }

  override fun removeItem(postListItem: PostListItem): Int {
    return adapter.removeItem(postListItem)
  }

  override fun openCategorySelected(termId: Int, post: Post) {
    // If the term id is not among the post's terms, nothing happens.
    val term = post.terms.find { it.id == termId }
    if (term != null) {
      val bundle = bundleOf(
              "id" to term.id,
              "name" to term.name,
              "slug" to term.slug
      )
      findNavController().navigate(
              R.id.action_category_graph,
              bundle
      )
    }
  }

  override fun scrollToTop() {
    smoothScroller.targetPosition = 0
    // Does nothing if the RecyclerView has no layout manager yet.
    posts_recycler.layoutManager?.startSmoothScroll(smoothScroller)
  }

  /**
   * Only initViewModel must be implemented. The other members default to no-ops, or to null for
   * initAdapter.
   */
  interface PostsDelegateCallback {

    fun initViewModel(): PostsViewModel

    fun onItemClicked(post: Post) {}

    fun initAdapter(): PostsAdapter? = null

    fun setFavorite(post: Post, isFavorite: Boolean) {}

    fun showHideProgress(status: ListStatus?) {}

  }
}
