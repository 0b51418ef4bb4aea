/*
 * Shows a list of categories with a search field and switches between a category mode and a
 * search-results mode by changing which views are visible. The mode number is kept in the
 * activity-scoped CategoryViewModel, so setViews can restore it when the view is rebuilt. The
 * search text and the request go through the shared SearchViewModel. Typing only swaps the field's
 * icons, while the keyboard action runs search(), which switches to results mode and starts
 * loading. Observers fill the category adapter and show the empty state when results are null,
 * empty or fail.
 */
package ru.velvobex.android.ui.screens.categories

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.inject
import ru.velvobex.android.R
import ru.velvobex.android.ui.base.BaseAuthFragment
import ru.velvobex.android.ui.screens.posts.BundleGenerator
import ru.velvobex.android.ui.screens.posts.PostsDelegateCallback
import ru.velvobex.android.utils.extenstions.createSmoothScroller
import ru.velvobex.android.utils.extenstions.doOnTextChanged
import ru.velvobex.android.utils.extenstions.getString
import ru.velvobex.android.utils.extenstions.hideKeyboard
import ru.velvobex.android.utils.extenstions.navigate
import ru.velvobex.android.utils.extenstions.onActionListener
import ru.velvobex.android.utils.extenstions.onRightDrawableClicked
import ru.velvobex.android.utils.extenstions.setHintListener
import ru.velvobex.android.utils.extenstions.setKeyboardListener
import ru.velvobex.android.utils.extenstions.showSnackbar
import ru.velvobex.android.utils.extenstions.sort
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.domain.Status
import ru.velvobex.logic.local.db.model.Cat

class CategoryFragment : BaseAuthFragment(R.layout.fragment_posts_categories),
    PostsDelegateCallback {

    override val screen: Screen = Screen.SEARCH

    /**
     * Makes the settings jump in changeModeIfRecreated happen at most once per fragment instance,
     * even if setViews runs again for a new view.
     */
    private var isFirstTransitionToSettings: Boolean = true

    private val args: CategoryFragmentArgs by navArgs()
    private val bundle: BundleGenerator by inject()
    /**
     * The owner is the activity, so currentMode and catsList outlive this fragment's view. They
     * are shared with any fragment that asks for the same view model with the same owner.
     */
    private val viewModel: CategoryViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })
    private val searchViewModel: SearchViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })

    override fun initViewModel(): SearchViewModel {
        return searchViewModel
    }

    override fun setViews() {
        super.setViews()
        requireView().setKeyboardListener(requireView().findViewById(R.id.catSearch))
        // The saved mode is applied first, so changeModeIfRecreated can then override it with
        // results mode when an earlier search exists.
        setMode(viewModel.currentMode)
        changeModeIfRecreated()
    }

    // After a theme change the screen is recreated: restore the last search and reopen settings once
    private fun changeModeIfRecreated() {
        val lastSearch = searchViewModel.lastSearchRequest
        // The restore runs only when the navigation argument equals this exact literal. Any other
        // value skips both the search restore and the settings jump.
        if (args.isThemeChanged == "Да") {
            // An empty stored request means there are no results to restore, so the mode chosen by
            // setMode stays.
            if (lastSearch != "") {
                requireView().findViewById<EditText>(R.id.catSearch).setText(lastSearch)
                invalidateSearch(lastSearch)
                setPostsMode()
            }
            if (isFirstTransitionToSettings) {
                navigator.toSettings()
                isFirstTransitionToSettings = false
            }
        }
    }

    override fun setListeners() {
        super.setListeners()
        requireView().findViewById<EditText>(R.id.catSearch).setHintListener("Что искать?")
        // Only the keyboard action key starts a search. Plain typing never does.
        requireView().findViewById<EditText>(R.id.catSearch).onActionListener { search() }
        requireView().findViewById<EditText>(R.id.catSearch).onRightDrawableClicked {
            requireView().findViewById<EditText>(R.id.catSearch).text.clear()
            requireView().hideKeyboard()
            requireView().findViewById<EditText>(R.id.catSearch).clearFocus()
        }
        // Each edit only updates the icons. Typing "a" hides the left search icon and shows the
        // right close icon, and clearing the text brings the search icon back.
        requireView().findViewById<EditText>(R.id.catSearch).doOnTextChanged {
            invalidateSearch(it)
        }
        requireView().findViewById<ImageView>(R.id.toolbarBack).setOnClickListener {
            // Returns to the category list scrolled to the top and forgets the stored request, so
            // a later recreation will not restore that search.
            setCatMode(true)
            searchViewModel.lastSearchRequest = ""
        }
    }

    override fun setObservers() {
        super.setObservers()
        viewModel.catsList.observe(viewLifecycleOwner) { cats ->
            setRecyclerView(cats)
        }
        // An empty or null second element leads to the empty state. setEmptyMode ignores it unless
        // currentMode is 2.
        searchViewModel.postsList.observe(viewLifecycleOwner) { response ->
            if (response.second.isNullOrEmpty()) { setEmptyMode() }
        }
        searchViewModel.postsStatus.observe(viewLifecycleOwner) { response ->
            if (response.status == Status.ERROR) { setEmptyMode() }
        }
    }

    override fun initScreen(): Screen {
        return screen
    }

    private fun search() {
        val searchedString = requireView().findViewById<EditText>(R.id.catSearch).getString()
        // Blank input such as three spaces starts no search. It hides the keyboard and shows a
        // snackbar instead.
        if (!searchedString.isBlank()) {
            setPostsMode()
            searchViewModel.initWithSearch(searchedString)
        } else {
            requireView().hideKeyboard()
            showSnackbar("Поиск с пустим запросом невозможен")
        }
    }

    private fun setRecyclerView(cats: List<Cat>) {
        val catsRecyclerView: RecyclerView = requireView().findViewById(R.id.cats_recycler)
        // Every emission of catsList builds a new adapter from the sorted list. Each click handler
        // opens its category.
        val sortedCats = cats.sort()
        catsRecyclerView.adapter =
            CategoryAdapter(sortedCats) {
                openSelectedCat(it)
            }
    }

    private fun openSelectedCat(category: Cat) {
        requireView().hideKeyboard()
        // The chosen category reaches the destination inside the bundle built by BundleGenerator.
        navigate(R.id.action_category_graph, bundle.openCategorySelected(category))
    }

    // 1 - categories list, 2 - search results
    private fun setMode(mode: Int) {
        when (mode) {
            1 -> setCatMode(false)
            2 -> setPostsMode()
        }
    }

    private fun setCatMode(needScrollTop: Boolean) {
        if (needScrollTop) {
            scrollCatsToTop()
        }
        viewModel.currentMode = 1
        // Clearing the text also fires the text-changed listener, which resets the icons to the
        // search icon.
        requireView().findViewById<EditText>(R.id.catSearch).text.clear()
        requireView().findViewById<ImageView>(R.id.settings).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.cats_recycler).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.toolbarBack).visibility = View.GONE
        requireView().findViewById<FragmentContainerView>(R.id.search_content).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.search_cat_empty).visibility = View.GONE
    }

    private fun setPostsMode() {
        viewModel.currentMode = 2
        requireView().hideKeyboard()
        requireView().findViewById<ImageView>(R.id.toolbarBack).visibility = View.VISIBLE
        requireView().findViewById<FragmentContainerView>(R.id.search_content).visibility =
            View.VISIBLE
        requireView().findViewById<ImageView>(R.id.settings).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.cats_recycler).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.search_cat_empty).visibility = View.GONE
    }

    private fun setEmptyMode() {
        // This guard keeps a late empty or failed result from hiding the category list after the
        // user has already gone back to mode 1.
        if (viewModel.currentMode == 2) {
            requireView().findViewById<ImageView>(R.id.toolbarBack).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.search_cat_empty).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.settings).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.cats_recycler).visibility = View.GONE
            requireView().findViewById<FragmentContainerView>(R.id.search_content).visibility =
                View.GONE
        }
    }

    private fun invalidateSearch(lastSearchRequest: String) {
        // A resource id of 0 removes the drawable at that side, so only one of the left search
        // icon and the right close icon is shown.
        val searchIcon =
            if (lastSearchRequest.isBlank()) R.drawable.ic_search_cat else 0
        val closeSearchIcon =
            if (lastSearchRequest.isBlank()) 0 else R.drawable.ic_close_cat
        requireView().findViewById<EditText>(R.id.catSearch).setCompoundDrawablesWithIntrinsicBounds(
            searchIcon,
            0,
            closeSearchIcon,
            0
        )
    }

    override fun scrollToTop() {
        // Does nothing when delegate is null.
        delegate?.scroll()
    }

    private fun scrollCatsToTop() {
        val smoothScroller = context.createSmoothScroller()
        smoothScroller.targetPosition = 0
        // When the RecyclerView has no layout manager yet, the scroll is skipped.
        requireView().findViewById<RecyclerView>(R.id.cats_recycler).layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * Injected lazily with this fragment as its parameter, and resolved on first use in
     * changeModeIfRecreated.
     */
    private val navigator: CategoryNavigator by inject { parametersOf(this) }

}
