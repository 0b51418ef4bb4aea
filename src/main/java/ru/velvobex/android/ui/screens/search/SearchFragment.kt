/*
 * Runs a search screen that switches between a fixed list of suggested queries and a posts list.
 * The current query lives in the shared SearchViewModel's inputText, and setInputText keeps it in
 * step with the EditText. onViewCreated reads that value to decide which panel to show. Queries
 * come from the keyboard search action or a tapped suggestion (clickItem); both go through
 * searchRequest, which loads posts through the view model and logs the query. A child fragment
 * that implements PostsAdapterListener is captured on attach so scrollToTop can be forwarded to
 * it.
 */
package ru.velvobex.android.ui.screens.search

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import com.joanzapata.iconify.widget.IconTextView
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import ru.velvobex.android.R
import ru.velvobex.android.ui.base.BaseFragment
import ru.velvobex.android.ui.screens.posts.PostsDelegateFragment
import ru.velvobex.android.ui.screens.posts.PostsViewModel
import ru.velvobex.android.ui.screens.posts.list.PostsAdapterListener
import ru.velvobex.android.utils.extenstions.hideKeyboard
import ru.velvobex.android.utils.extenstions.placeCursorToEnd
import ru.velvobex.android.utils.logger.Action
import ru.velvobex.android.utils.logger.Category
import ru.velvobex.android.utils.logger.ILogger
import ru.velvobex.logic.local.db.model.Post

class SearchFragment : BaseFragment(R.layout.fragment_posts_search),
    SearchHstoryClickListner, PostsDelegateFragment.PostsDelegateCallback {

    private var delegateFragment: PostsAdapterListener? = null

    private val searchViewModel by sharedViewModel<SearchViewModel>()

    val logger: ILogger by inject()

    /**
     * Suggested queries shown in the history panel; the adapter reports taps on them back to this
     * fragment through clickItem.
     */
    private val defSearches = listOf(
        "Мотивация",
        "Работа и учеба",
        "Отношения",
        "Здоровье",
        "iOS",
        "Android",
        "Находки AliExpress",
        "Экономия"
    )

    private val adapter: SearchHistoryAdapter = SearchHistoryAdapter(this, defSearches)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // edittext listeners
        requireView().findViewById<EditText>(R.id.search_edit_text).setOnEditorActionListener { v, actionId, _ ->
            // the keyboard "Search" action runs the query and stores the current text
            when (actionId) {
                // Only the keyboard's search action runs a query; other editor actions leave the
                // stored query as it is.
                EditorInfo.IME_ACTION_SEARCH -> {
                    // For non-empty new text, searchRequest has already stored it; this call also
                    // stores empty or repeated text.
                    searchRequest(v.text.toString())
                    // save input text in vm
                    setInputText(v.text.toString())
                }
            }
            // Returning true marks every editor action as handled, not only the search action.
            true
        }
        //clear search button
        requireView().findViewById<IconTextView>(R.id.search_clear_btn).setOnClickListener {
            clearSearch()
        }
        // initialize content views
        if (searchViewModel.inputText.isNotEmpty()) {
            postsViewed()
            setInputText(searchViewModel.inputText)
        } else {
            historyViewed()
            initDefaultSearches()
        }
        //show/hide hint
        requireView().findViewById<EditText>(R.id.search_edit_text).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) requireView().findViewById<EditText>(R.id.search_edit_text).hint = ""
            else requireView().findViewById<EditText>(R.id.search_edit_text).hint = "Что искать?"
        }
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // A later attached child that is not a PostsAdapterListener sets this back to null through
        // the safe cast.
        delegateFragment = childFragment as? PostsAdapterListener
    }

    override fun clickItem(text: String) {
        searchRequest(text)
    }

    /**
     * The same adapter instance is reattached on every call, so the suggestion list is never
     * rebuilt.
     */
    private fun initDefaultSearches() {
        val rv = requireView().findViewById<RecyclerView>(R.id.history_recycler)
        rv.adapter = adapter
    }

    private fun historyViewed() {
        requireView().findViewById<FragmentContainerView>(R.id.search_content).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.history_content).visibility = View.VISIBLE
    }

    private fun postsViewed() {
        requireView().findViewById<FragmentContainerView>(R.id.search_content).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.history_content).visibility = View.GONE
    }

    /**
     * Empty text shows suggestions. Text equal to the stored query does nothing beyond hiding the
     * keyboard. For example, with "iOS" stored, tapping "iOS" again neither reloads nor logs.
     */
    private fun searchRequest(searchString: String) {
        hideKeyboard(requireView())
        if (searchString.isEmpty()) {
            historyViewed()
            initDefaultSearches()
        } else if (searchString != searchViewModel.inputText) {
            searchViewModel.initWithSearch(searchString)
            logger.logEvent(Category.SEARCH, Action.QUERY.text, searchString)
            setInputText(searchString)
            postsViewed()
        }
    }

    /**
     * Writes the view model first and then the EditText, leaving the cursor after the last
     * character.
     */
    private fun setInputText(searchString: String) {
        searchViewModel.inputText = searchString
        requireView().findViewById<EditText>(R.id.search_edit_text).setText(searchString)
        placeCursorToEnd(requireView().findViewById(R.id.search_edit_text))
    }

    private fun clearSearch() {
        setInputText("")
        historyViewed()
        initDefaultSearches()
        hideKeyboard(requireActivity())
        // Dropping focus triggers the focus listener, which restores the hint.
        requireView().findViewById<EditText>(R.id.search_edit_text).clearFocus()
    }

    /**
     * Supplies the shared search view model as this screen's PostsViewModel.
     */
    override fun initViewModel(): PostsViewModel {
        return searchViewModel
    }

    override fun onItemClicked(post: Post) {
        // Logs the active query as the action and the post's slug as the label.
        logger.logEvent(Category.SEARCH, searchViewModel.inputText, post.slug)
    }

    override fun scrollToTop() {
        // Does nothing until a PostsAdapterListener child has attached.
        delegateFragment?.scrollToTop()
    }

}
