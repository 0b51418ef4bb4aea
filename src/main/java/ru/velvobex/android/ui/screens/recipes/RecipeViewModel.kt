/*
 * A view model for a recipe list screen. It pages through recipes in one of three modes: the
 * general feed, a filter slug, or recipes similar to a taxonomy and slug. It also loads filter
 * options, counts matches for a filter selection, searches ingredients, and resolves a linked
 * recipe or a taxonomy title. Each mode setter calls refresh, which resets paging, raises a
 * generation counter and requests the first page, and a response that arrives after a newer
 * refresh is discarded. Results reach the UI through postValue on the LiveData fields, many
 * wrapped in one-shot Event values, and every failure goes to onError and then to the error
 * handler registered in init.
 */
package ru.velvobex.android.ui.screens.recipes

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import ru.velvobex.android.ui.base.Logger
import ru.velvobex.android.ui.screens.favorite.logic.FavoriteInteractor
import ru.velvobex.android.ui.screens.posts.PostsInteractor
import ru.velvobex.android.ui.screens.posts.PostsViewModel
import ru.velvobex.android.utils.Event
import ru.velvobex.android.utils.toEvent
import ru.velvobex.logic.base.Result
import ru.velvobex.logic.domain.ListStatus
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.errors.RecipeError
import ru.velvobex.logic.network.model.recipes.Recipe
import ru.velvobex.logic.network.model.recipes.filters.FilterItem
import ru.velvobex.logic.network.model.recipes.filters.FiltersResponse

class RecipeViewModel(
    private val interactor: RecipeInteractor,
    private val postsInteractor: PostsInteractor,
    private val favoriteInteractor: FavoriteInteractor,
    private val errorHandler: RecipeErrorHandler,
    private val logger: Logger,
    val count: MutableLiveData<Event<Int>> = MutableLiveData(),
    val recipes: MutableLiveData<List<Recipe>> = MutableLiveData(),
    val filters: MutableLiveData<FiltersResponse> = MutableLiveData(),
    val filtersCount: MutableLiveData<Int> = MutableLiveData(),
    val ingredientsAdd: MutableLiveData<Event<List<FilterItem>>> = MutableLiveData(),
    val ingredientsRemove: MutableLiveData<Event<List<FilterItem>>> = MutableLiveData(),
    val findIngredientsAddError: MutableLiveData<Event<Boolean>> = MutableLiveData(),
    val findIngredientsRemoveError: MutableLiveData<Event<Boolean>> = MutableLiveData(),
    val clearVisibility: MutableLiveData<Boolean> = MutableLiveData(),
    val linkedRecipe: MutableLiveData<Event<Recipe>> = MutableLiveData(),
    val taxonomyTitle: MutableLiveData<Event<String>> = MutableLiveData(),
) : PostsViewModel(postsInteractor, favoriteInteractor) {

    /**
     * Set to false when a count request starts, and set to true only when the returned count is
     * above zero.
     */
    var isPickUpActive = false
    /**
     * The next page number to request. It grows by one after each successful page, so after page 1
     * loads it holds 2.
     */
    override var page = 1
    override var screen = Screen.RECIPES
    var countUI = 0

    /**
     * getNextPage matches "FEED" and "FILTER". Any other value, including "SIMILAR", takes the
     * similar-recipes branch.
     */
    var mode = "FEED"
    /**
     * The page count from the latest successful response. Until a first page loads it stays at 1,
     * which lets page 1 be requested.
     */
    var totalPages: Int = 1
    /**
     * Raised by every refresh. Each page request captures the value it started with, so a response
     * from an earlier refresh can be recognised and dropped.
     */
    private var loadGeneration = 0
    var slugString = ""
    var recipesList = mutableListOf<Recipe>()

    var lastFiltersUrl = ""

    var taxonomy = ""
    var taxonomySlug = ""

    /**
     * Adds up the sizes of all type sets. For example, two cuisines plus one time value gives 3.
     */
    fun getSelectedFiltersCount(): Int {
        return typeToList.map { it.value.size }.sum()
    }

    init {
        // Registers this instance with the handler before any request can fail and reach
        // errorHandler.handle.
        errorHandler.setViewModel(this)
    }

    fun setFeedMode() {
        mode = "FEED"
        setPostsStatus(ListStatus.RECIPE_LOADING)

        refresh()
    }

    fun setFiltersMode(filteredSlug: String) {
        mode = "FILTER"
        // Kept so that every later page in filter mode uses the same slug, until the next call.
        slugString = filteredSlug
        setPostsStatus(ListStatus.RECIPE_LOADING)

        logger.logFiltersApplied()

        refresh()
    }

    fun setSimilarMode(curTaxonomy: String, curSlug: String) {
        mode = "SIMILAR"
        taxonomy = curTaxonomy
        taxonomySlug = curSlug
        setPostsStatus(ListStatus.RECIPE_LOADING)
        refresh()
    }

    /**
     * Restarts paging for the current mode. totalPages is reset to 1 until the first page loads.
     */
    override fun refresh(folderId: Int, callback: () -> Unit) {
        // Resetting page, totalPages and the list before getNextPage makes it request page 1.
        // Without clearing, items from the previous mode would be merged with the new results.
        page = 1
        totalPages = 1
        // Raised before the new request is launched, so responses still in flight from before fail
        // the check in getNextPage.
        loadGeneration++
        recipesList.clear()

        // Does nothing once filters have been loaded successfully.
        loadFilters()
        getNextPage()
    }

    override fun getNextPage(typeLoading: String, callback: () -> Unit) {
        // For example, once page 3 of 3 has loaded, page is 4. The next call only sets FULL and
        // sends no request.
        if (page > totalPages) {
            setPostsStatus(ListStatus.FULL)
            return
        }

        val generation = loadGeneration
        launch {
            val result: Result<Pair<Int, List<Recipe>>, RecipeError> = when (mode) {
                "FEED" -> interactor.getRecipeFeed(page)
                "FILTER" -> interactor.getFilteredRecipesList(page, slugString)
                else -> interactor.loadSimilarRecipes(page, taxonomy, taxonomySlug)
            }

            // Without this check, a slow response from the old mode could append its recipes after
            // a switch to another mode.
            if (generation != loadGeneration) return@launch

            if (result is Result.Success) {
                onFeedLoadedSuccess(result.value)
            } else if (result is Result.Fail) {
                onError(result.error)
            }
        }
    }

    private fun onFeedLoadedSuccess(list: Pair<Int, List<Recipe>>) {
        page++
        totalPages = list.first

        recipesList += list.second
        // Keeps the first recipe seen for each id. For example, [a, b] plus [b, c] becomes [a, b,
        // c]. The field then refers to a new list.
        recipesList = recipesList.distinctBy { it.id }.toMutableList()

        setPosts("TYPE_SET_LIST", recipesList)
        setPostsStatus(ListStatus.SUCCESS)
    }

    fun loadFilters() {
        // The flag only turns false after a non-empty response, so a failed or empty load is tried
        // again on the next refresh.
        if (!firstFiltersLoading) return

        launch {
            val result = interactor.getFilters()

            if (result is Result.Success) {
                onFiltersLoaded(result.value)
            } else if (result is Result.Fail) {
                onError(result.error)
            }
        }
    }

    private fun onFiltersLoaded(response: FiltersResponse) {
        // Checks the flag again because two loads launched before the first one finished could
        // both succeed.
        if (response.checkNotEmpty() && firstFiltersLoading) {
            filters.postValue(response)
            firstFiltersLoading = false
        }
    }

    fun getFiltersCount(slugString: String) {
        // Cleared first, so the flag stays false while the request is pending and after a failure.
        isPickUpActive = false

        launch {
            val result = interactor.getFiltersCount(slugString)

            if (result is Result.Success) {
                onFiltersCountLoaded(result.value)
            } else if (result is Result.Fail) {
                onError(result.error)
            }
        }
    }

    private fun onFiltersCountLoaded(cnt: Int) {
        isPickUpActive = cnt > 0
        count.postValue(cnt.toEvent())
    }

    fun findIngredients(type: String, query: String) {
        launch {
            val result = interactor.findIngredients(type, query)

            if (result is Result.Success) {
                onIngredientsLoaded(result.value)
            } else if (result is Result.Fail) {
                onError(result.error)
            }
        }
    }

    private fun onIngredientsLoaded(response: Pair<String, List<FilterItem>>) {
        // The first element names the list the search was for. Any value other than
        // "TYPE_ADD_INGREDIENTS" is sent to the remove list.
        if (response.first == "TYPE_ADD_INGREDIENTS") {
            ingredientsAdd.postValue(response.second.toEvent())
        } else {
            ingredientsRemove.postValue(response.second.toEvent())
        }
    }

    fun loadRecipeBySlug(recipeSlug: String) {
        launch {
            // Logged before the request, so the click is recorded even if loading fails.
            logger.logSimilarItemClick(recipeSlug)

            val result = interactor.loadRecipeBySlug(recipeSlug)

            if (result is Result.Success) {
                onLoadRecipeSuccess(result.value)
            } else if (result is Result.Fail) {
                onError(result.error)
            }
        }
    }

    private fun onLoadRecipeSuccess(recipe: Recipe) {
        linkedRecipe.postValue(recipe.toEvent())
    }

    fun loadTaxonomyTitle(taxonomy: String, taxonomySlug: String) {
        launch {
            val result = interactor.loadTaxonomyTitle(taxonomy, taxonomySlug)

            if (result is Result.Success) {
                onTaxonomyTitleLoaded(result.value)
            } else if (result is Result.Fail) {
                onError(result.error)
            }
        }
    }

    private fun onTaxonomyTitleLoaded(title: String) {
        taxonomyTitle.postValue(title.toEvent())
    }

    private fun onError(error: RecipeError) {
        // Every failing request sets the list status to ERROR, including filter, count,
        // ingredient, linked-recipe and title requests, not only page loads.
        setPostsStatus(ListStatus.ERROR)

        errorHandler.handle(error)
    }

    fun isFilterNotClicked() = interactor.isFilterNotClicked()

    fun isRecipeNotClicked() = interactor.isRecipeNotClicked()

    fun setInOnboardingSession() = interactor.setInOnboardingSession()

    /**
     * True while another page remains. For example, page 2 with totalPages 3 gives true, and page
     * 4 with totalPages 3 gives false.
     */
    fun isExtraRowNeeded() = page <= totalPages

    val fontScale get() = postsInteractor.getFontScale()

    fun logFilterUsing() = logger.logFilterUsing()

    var selectedAdd: MutableList<FilterItem> = mutableListOf()
    var selectedRemove: MutableList<FilterItem> = mutableListOf()

    // Selected filter values per filter type
    val typeToList = mapOf(
        "TYPE_MENU1" to mutableSetOf<String>(),
        "TYPE_MENU2" to mutableSetOf<String>(),
        "TYPE_DISHES1" to mutableSetOf<String>(),
        "TYPE_DISHES2" to mutableSetOf<String>(),
        "TYPE_CUISINES" to mutableSetOf<String>(),
        "TYPE_ADD_INGREDIENTS" to mutableSetOf<String>(),
        "TYPE_REMOVE_INGREDIENTS" to mutableSetOf<String>(),
        "TYPE_COOKING_METHOD1" to mutableSetOf<String>(),
        "TYPE_COOKING_METHOD2" to mutableSetOf<String>(),
        "TYPE_TIME" to mutableSetOf<String>(),
    )

    fun logBottomIconClick() {
        logger.logRecipeBottomClick()
    }

    var isCleared = true
    /**
     * Starts as true and is set to false only in onFiltersLoaded. loadFilters reads it to decide
     * whether to send the request at all.
     */
    var firstFiltersLoading = true
}
