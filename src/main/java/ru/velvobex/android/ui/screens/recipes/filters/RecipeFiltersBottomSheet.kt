/*
 * Hosts a bottom sheet where the user picks recipe filters and keeps its state in the
 * RecipeViewModel shared with the activity. Filter data arrives from view-model LiveData, and
 * setAdapters binds each category to its RecyclerViews through RecipeFiltersViewController.
 * Ingredient fields send a delayed search to the view model, and its results or errors come back
 * through event observers that toggle the hint, no-result and list views. Cuisines are filtered
 * locally by prefix. The pick-up button applies the slug built by the controller, and onDestroy
 * resets or re-marks the selected ingredients held in the view model.
 */
package ru.velvobex.android.ui.screens.recipes.filters

import android.annotation.SuppressLint
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ru.velvobex.android.R
import ru.velvobex.android.components.lifecycle_logger.LifecycleLogger
import ru.velvobex.android.ui.base.BaseBottomSheetDialogFragment
import ru.velvobex.android.ui.screens.recipes.RecipeViewModel
import ru.velvobex.android.utils.observeEvent
import ru.velvobex.android.utils.extenstions.doOnTextChanged
import ru.velvobex.android.utils.extenstions.getAttributeColor
import ru.velvobex.android.utils.extenstions.hideKeyboard
import ru.velvobex.android.utils.extenstions.onRightDrawableClicked
import ru.velvobex.android.utils.extenstions.setKeyboardListener
import ru.velvobex.logic.network.model.recipes.filters.FilterItem
import ru.velvobex.logic.network.model.recipes.filters.FiltersResponse

class RecipeFiltersBottomSheet :
    BaseBottomSheetDialogFragment(R.layout.layout_recipe_filters_bottom_sheet) {

    override val needTouchView: Boolean = false

    override val setCallback: Boolean = true

    override val behaviorType = BottomSheetBehavior.STATE_EXPANDED

    /**
     * Koin's sharedViewModel scopes this to the host activity, so selections and flags persist
     * beyond this sheet.
     */
    internal val viewModel: RecipeViewModel by sharedViewModel()

    /**
     * Created lazily on first use; it gets this fragment and the shared view model, so it must not
     * be touched before the fragment is attached.
     */
    private val controller: RecipeFiltersViewController by lazy {
        RecipeFiltersViewController(fragment = this, viewModel = viewModel)
    }

    override fun setBottomSheetViews() {
        lifecycle.addObserver(LifecycleLogger(this))
        // The callback asks the root view for a new layout pass whenever setKeyboardListener
        // reports a keyboard change for one of the three search fields.
        requireView().setKeyboardListener(
            listOf(
                requireView().findViewById<EditText>(R.id.search_cuisine),
                requireView().findViewById<EditText>(R.id.search_add_ingredients),
                requireView().findViewById<EditText>(R.id.search_remove_ingredients)
            )
        ) {
            requireView().requestLayout()
        }
    }

    override fun setListeners(): Unit = with(requireView()) {

        findViewById<TextView>(R.id.clear_text).setOnClickListener {
            controller.clear()
        }

        findViewById<ConstraintLayout>(R.id.pick_up_container).setOnClickListener {

            // The slug is built by the controller from the current selections; an empty slug means
            // nothing to apply.
            val slug: String = controller.getSlugRequest()

            // Filters are re-applied only when pick-up is active, the slug is non-empty and it
            // differs from the last one applied, so tapping twice with unchanged filters does not
            // refetch.
            if (viewModel.isPickUpActive && slug.isNotEmpty() && slug != viewModel.lastFiltersUrl) {
                viewModel.isCleared = false
                // Peeks the current count event without consuming it and falls back to 0 when none
                // has been posted.
                viewModel.countUI = viewModel.count.value?.peekContent() ?: 0
                viewModel.lastFiltersUrl = slug
                viewModel.setFiltersMode(slug)
                viewModel.filtersCount.postValue(viewModel.getSelectedFiltersCount())
            }

            // The sheet closes whenever pick-up is active, even if nothing changed; while
            // inactive, the tap does nothing.
            if (viewModel.isPickUpActive) dismiss()
        }

        findViewById<EditText>(R.id.search_add_ingredients).apply {
            setTextChangeListener(this, TYPE_ADD_INGREDIENTS)
        }

        findViewById<EditText>(R.id.search_remove_ingredients).apply {
            setTextChangeListener(this, TYPE_REMOVE_INGREDIENTS)
        }
    }

    override fun setObservers() = with(viewModel) {
        filters.observe(viewLifecycleOwner) { response ->
            setAdapters(response)
        }

        count.observeEvent(viewLifecycleOwner) {
            setPickUpStyle(it)
        }

        // Results arrive with loaded=true: a non-empty list shows the recycler, while an empty
        // list shows the hint again.
        ingredientsAdd.observeEvent(viewLifecycleOwner) { response ->
            manageIngredientStatus(TYPE_ADD_INGREDIENTS, false, true, response)
        }

        ingredientsRemove.observeEvent(viewLifecycleOwner) { response ->
            manageIngredientStatus(TYPE_REMOVE_INGREDIENTS, false, true, response)
        }

        clearVisibility.observe(viewLifecycleOwner) { state ->
            with(requireView().findViewById<TextView>(R.id.clear_text)) {
                visibility = if (state) View.VISIBLE else View.GONE
            }
        }

        // Errors pass loaded=false and fromSearch=false, which takes the else branch with state
        // false: the no-result text is shown and the hint and list are hidden.
        findIngredientsAddError.observeEvent(viewLifecycleOwner) {
            manageIngredientStatus(TYPE_ADD_INGREDIENTS, false, false, emptyList())
        }

        findIngredientsRemoveError.observeEvent(viewLifecycleOwner) {
            manageIngredientStatus(TYPE_REMOVE_INGREDIENTS, false, false, emptyList())
        }

    }

    /**
     * Resolves the hint, recycler and no-result views for the given ingredient type; any type
     * other than add falls back to the remove views.
     */
    fun manageIngredientStatus(
        type: String,
        fromSearch: Boolean,
        loaded: Boolean,
        list: List<FilterItem>
    ): Unit =
        with(requireView()) {

            val viewHint =
                findViewById<TextView>(if (type == TYPE_ADD_INGREDIENTS) R.id.hint_add_ingredients else R.id.hint_remove_ingredients)
            val viewRecycler =
                findViewById<RecyclerView>(if (type == TYPE_ADD_INGREDIENTS) R.id.recycler_add_ingredients else R.id.recycler_remove_ingredients)
            val viewNoResult =
                findViewById<TextView>(if (type == TYPE_ADD_INGREDIENTS) R.id.hint_add_ingredients_no_result else R.id.hint_remove_ingredients_no_result)

            // A short or cleared query shows the already selected ingredients again instead of
            // changing visibility.
            if (fromSearch && list.isEmpty()) {
                setItemsAfterClear(type)
                return
            }

            if (loaded && list.isNotEmpty()) {
                viewHint.isGone = true
                viewNoResult.isGone = true
                viewRecycler.isVisible = true

                val items = controller.getList(type, list)
                val adapter = controller.getAdapter(type, items, viewRecycler)
                viewRecycler.adapter = adapter
            } else {

                // Cases: loaded with an empty list gives true (hint shown, no-result hidden); not
                // loaded and not from search gives false (no-result shown); any other case uses
                // fromSearch.
                val state = if (list.isNullOrEmpty() && loaded) {
                    true
                } else if (!loaded && !fromSearch) {
                    false
                } else fromSearch

                viewHint.isVisible = state
                viewNoResult.isGone = state
                viewRecycler.isGone = true
            }
        }

    /**
     * Rebinds the recycler with the view model's selected items for that type; an unknown type
     * returns without changes.
     */
    private fun setItemsAfterClear(type: String) {
        val list = when (type) {
            TYPE_ADD_INGREDIENTS -> {
                viewModel.selectedAdd
            }
            TYPE_REMOVE_INGREDIENTS -> {
                viewModel.selectedRemove
            }
            else -> return
        }

        val viewRecycler = when (type) {
            TYPE_ADD_INGREDIENTS -> {
                requireView().findViewById<RecyclerView>(R.id.recycler_add_ingredients)
            }
            TYPE_REMOVE_INGREDIENTS -> {
                requireView().findViewById<RecyclerView>(R.id.recycler_remove_ingredients)
            }
            else -> return
        }

        viewRecycler.adapter = controller.getAdapter(type, list, viewRecycler)
    }

    /**
     * Shows either the cuisine list or the no-result text, never both.
     */
    private fun manageCuisinesStatus(empty: Boolean) = with(requireView()) {
        findViewById<RecyclerView>(R.id.recycler_cuisine).isVisible = !empty
        findViewById<TextView>(R.id.hint_search_cuisine_no_result).isVisible = empty
    }

    /**
     * A positive count shows it in the label, with white text on the primary color; zero or less
     * uses the plain label and theme-attribute colors.
     */
    @SuppressLint("SetTextI18n")
    fun setPickUpStyle(count: Int) = with(requireView()) {
        findViewById<TextView>(R.id.pick_up_text).text =
            if (count > 0) "Подобрать рецепт ($count)" else "Подобрать рецепт"

        findViewById<TextView>(R.id.pick_up_text).setTextColor(
            if (count > 0) requireContext().resources.getColor(R.color.colorWhite) else
                requireContext().getAttributeColor(R.attr.lh_recipe_pick_up_btn_text_color)
        )

        findViewById<ConstraintLayout>(R.id.pick_up_container).setBackgroundColor(
            if (count > 0) requireContext().resources.getColor(R.color.colorPrimary) else
                requireContext().getAttributeColor(R.attr.lh_recipe_pick_up_btn_background)
        )
    }

    private fun setAdapters(response: FiltersResponse) {
        // In FEED mode the response is reset and the controller cleared before any adapter is
        // built, so the adapters receive the reset items.
        if (viewModel.mode == FEED) {
            response.setDefaultAll()
            controller.clear()
        }
        setIngredientsFields()
        setTimeAdapter(response)
        setMenuAdapter(response)
        setDishesAdapter(response)
        setCuisinesAdapter(response)
        setCookingMethodAdapter(response)
    }

    private fun setIngredientsFields() {
        // Ingredient recyclers are prepared only when something is already selected in either
        // list.
        if (viewModel.selectedAdd.isNotEmpty() || viewModel.selectedRemove.isNotEmpty()) {
            controller.setIngredientRecyclers()
        }
    }

    private fun setMenuAdapter(response: FiltersResponse) = with(requireView()) {
        // Splits the menus into two columns; with 5 items, size is 2, so the first recycler gets 2
        // and the second gets 3.
        val size = response.menus.size / 2
        findViewById<RecyclerView>(R.id.recycler_menu1).also {
            it.adapter = controller.getAdapter(TYPE_MENU1, response.menus.take(size), it)
        }
        findViewById<RecyclerView>(R.id.recycler_menu2).also {
            it.adapter = controller.getAdapter(TYPE_MENU2, response.menus.drop(size), it)
        }
    }

    private fun setDishesAdapter(response: FiltersResponse) = with(requireView()) {
        val size = response.dishes.size / 2
        findViewById<RecyclerView>(R.id.recycler_dishes1).also {
            it.adapter = controller.getAdapter(TYPE_DISHES1, response.dishes.take(size), it)
        }
        findViewById<RecyclerView>(R.id.recycler_dishes2).also {
            it.adapter = controller.getAdapter(TYPE_DISHES2, response.dishes.drop(size), it)
        }
    }

    /**
     * The adapter is created once and reused; each keystroke submits a new filtered list to it.
     */
    private fun setCuisinesAdapter(response: FiltersResponse) = with(requireView()) {
        val cuisines = response.cuisines
        val viewRecycler = findViewById<RecyclerView>(R.id.recycler_cuisine)

        val adapter = controller.getAdapter(TYPE_CUISINES, cuisines, viewRecycler)

        findViewById<EditText>(R.id.search_cuisine).apply {
            doOnTextChanged { search ->

                invalidateSearch(search)

                // Filters the full cuisine list each time (not the previous result) by
                // case-insensitive prefix; sortedBy on selected.not() puts selected cuisines first
                // and keeps the original order within each group.
                val result = response.cuisines.filter {
                    it.title.lowercase().startsWith(search.lowercase())
                }.sortedBy { it.selected.not() }

                // Scrolling runs in the commit callback, so it happens after the new list is
                // applied.
                adapter.submitList(result) {
                    requireView().findViewById<RecyclerView>(R.id.recycler_cuisine).scrollToPosition(0)
                }

                manageCuisinesStatus(result.isEmpty())
            }

            viewRecycler.adapter = adapter

            onClearSearch()
        }
    }

    /**
     * Debounces typing in one ingredient field; the job variable is local to each call, so the add
     * and remove fields debounce independently.
     */
    private fun setTextChangeListener(
        editText: EditText,
        type: String
    ) {

        var searchJob: Job? = null

        editText.doOnTextChanged { search ->

            editText.invalidateSearch(search)

            // Each keystroke cancels the pending job, so typing "tom" quickly starts only one
            // search, 500 ms after the last key.
            searchJob?.cancel()
            searchJob = lifecycleScope.launch {

                // Wait for the user to stop typing before searching
                delay(500)

                // Queries of 1–2 characters, for example "to", never hit the network; they go
                // through manageIngredientStatus with fromSearch=true and an empty list, which
                // restores the selected items.
                if (search.length >= 3) {
                    viewModel.findIngredients(type, search)
                } else {
                    manageIngredientStatus(type, true, false, mutableListOf())
                }
            }
        }

        editText.onClearSearch()
    }

    /**
     * Tapping the right-hand drawable clears the text, hides the keyboard and drops focus;
     * clearing the text also fires the text listeners with an empty query.
     */
    private fun EditText.onClearSearch() {
        onRightDrawableClicked {
            text.clear()

            requireView().hideKeyboard()

            clearFocus()
        }
    }

    /**
     * A blank query shows the search icon, and any other text shows the close icon that
     * onClearSearch reacts to.
     */
    private fun EditText.invalidateSearch(search: CharSequence) {
        setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (search.isBlank()) R.drawable.ic_search_cat else R.drawable.ic_close_cat,
            0
        )
    }

    private fun setCookingMethodAdapter(response: FiltersResponse) = with(requireView()) {
        // Uses the same half split as the menus: the first recycler gets the smaller half when the
        // count is odd.
        val size = response.cookingMethods.size / 2
        findViewById<RecyclerView>(R.id.recycler_cooking_method1).also {
            it.adapter = controller.getAdapter(
                TYPE_COOKING_METHOD1,
                response.cookingMethods.take(size),
                it
            )
        }
        findViewById<RecyclerView>(R.id.recycler_cooking_method2).also {
            it.adapter = controller.getAdapter(
                TYPE_COOKING_METHOD2,
                response.cookingMethods.drop(size),
                it
            )
        }
    }

    private fun setTimeAdapter(response: FiltersResponse) = with(requireView()) {
        findViewById<RecyclerView>(R.id.recycler_time1).also {
            it.adapter = controller.getAdapter(TYPE_TIME, response.time, it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing runs before re-marking, so after a clear nothing is marked; otherwise every
        // kept ingredient is flagged selected for the next opening.
        if (viewModel.isCleared) {
            viewModel.selectedAdd.clear()
            viewModel.selectedRemove.clear()
        }

        viewModel.selectedAdd.forEach { it.selected = true }
        viewModel.selectedRemove.forEach { it.selected = true }
    }

    /**
     * FILTER, FEED and SIMILAR are compared with viewModel.mode; the TYPE_ keys pick the recycler
     * or list that the controller and the view model work on.
     */
    companion object {
        const val FILTER = "FILTER"
        const val FEED = "FEED"
        const val SIMILAR = "SIMILAR"
        const val TYPE_COOKING_METHOD1 = "TYPE_COOKING_METHOD1"
        const val TYPE_COOKING_METHOD2 = "TYPE_COOKING_METHOD2"
        const val TYPE_DISHES1 = "TYPE_DISHES1"
        const val TYPE_DISHES2 = "TYPE_DISHES2"
        const val TYPE_MENU1 = "TYPE_MENU1"
        const val TYPE_MENU2 = "TYPE_MENU2"
        const val TYPE_CUISINES = "TYPE_CUISINES"
        const val TYPE_TIME = "TYPE_TIME"
        const val TYPE_ADD_INGREDIENTS = "TYPE_ADD_INGREDIENTS"
        const val TYPE_REMOVE_INGREDIENTS = "TYPE_REMOVE_INGREDIENTS"
    }
}
