/*
 * Shows one recipe on a page and lets the user step through a list of recipes by pulling up from
 * the bottom, then go back through the recipes already viewed. The shared page view model holds
 * the navigation state: selectedRecipe is the recipe on screen, recipesListDueScreen is the list
 * used for stepping, and openedRecipesStack keeps earlier recipes for the toolbar back button. The
 * base-class hooks initialize, setViews, setListeners and setObservers do the setup. Every switch
 * of recipe goes through setRecipePageUI, which runs initialize again and redraws every section
 * through setUI. Separate controllers, created lazily with this fragment, draw the rating,
 * ingredients, instructions, favourites and similar recipes.
 */
package ru.velvobex.android.ui.screens.recipes.page

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import kotlinx.android.synthetic.main.fragment_recipe_page.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.scope.inject
import ru.velvobex.android.R
import ru.velvobex.android.components.auth.AuthViewModel
import ru.velvobex.android.ui.base.Logger
import ru.velvobex.android.ui.base.NewBaseFragment
import ru.velvobex.android.ui.screens.favorite.FavoriteActionsController
import ru.velvobex.android.ui.screens.favorite.FavoriteViewModel
import ru.velvobex.android.ui.screens.recipes.RecipeViewModel
import ru.velvobex.android.ui.screens.recipes.page.controllers.RecipePageIngredientsController
import ru.velvobex.android.ui.screens.recipes.page.controllers.RecipePageInstructionsController
import ru.velvobex.android.ui.screens.recipes.page.controllers.RecipePageRatingController
import ru.velvobex.android.ui.screens.recipes.page.controllers.RecipePageSimilarController
import ru.velvobex.android.utils.SubscribersConnect
import ru.velvobex.android.utils.OpenLinks
import ru.velvobex.android.utils.observeEvent
import ru.velvobex.android.utils.extenstions.getAttributeColor
import ru.velvobex.android.utils.extenstions.getRecipeTimeFormatted
import ru.velvobex.android.utils.extenstions.dpToPx
import ru.velvobex.android.utils.extenstions.loadCircleImage
import ru.velvobex.android.utils.extenstions.loadImage
import ru.velvobex.android.utils.extenstions.setSpan
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.network.model.recipes.Recipe
import kotlin.math.min

class RecipePageFragment :
    NewBaseFragment(layout = R.layout.fragment_recipe_page) {

    /**
     * Of these arguments, only screen is read, and it chooses which list the next-recipe gesture
     * walks through.
     */
    private val args: RecipePageFragmentArgs by navArgs()

    private val logger: Logger by inject()
    /**
     * The Koin sharedViewModel delegates are scoped to the activity, so the selected recipe, the
     * list and the opened stack are shared with the screen that opened this page.
     */
    private val viewModel: RecipeViewModel by sharedViewModel()
    private val authViewModel: AuthViewModel by sharedViewModel()
    private val favoriteViewModel: FavoriteViewModel by sharedViewModel()
    private val pageViewModel: RecipePageViewModel by sharedViewModel()
    private val navigator: RecipePageNavigator by lazy { RecipePageNavigator(this) }

    /**
     * Each controller is built lazily on its first use and gets the fragment plus the view models
     * it reads from.
     */
    private val ratingController: RecipePageRatingController by lazy {
        RecipePageRatingController(this, pageViewModel)
    }
    private val ingredientsController: RecipePageIngredientsController by lazy {
        RecipePageIngredientsController(this, viewModel)
    }
    private val instructionController: RecipePageInstructionsController by lazy {
        RecipePageInstructionsController(this, viewModel)
    }
    private val favoriteController: FavoriteActionsController by lazy {
        FavoriteActionsController(this, favoriteViewModel, authViewModel)
    }
    private val similarController: RecipePageSimilarController by lazy {
        RecipePageSimilarController(this, viewModel, pageViewModel, navigator)
    }

    /**
     * This also runs again on every rebuild, so the rating is requested for the newly selected
     * recipe and the stepping list is computed again.
     */
    override fun initialize() {
        pageViewModel.getRecipeRating()
        initPagination()
    }

    private fun initPagination() {
        // When opened from favourites, the list keeps only the Recipe entries of favoritesList.
        // Any other screen title uses the recipe list as it is.
        pageViewModel.recipesListDueScreen = (
            when {
                args.screen == Screen.FAVORITE.title -> {
                    favoriteViewModel.favoritesList.filterIsInstance<Recipe>()
                }
                else -> {
                    viewModel.recipesList
                }
            }
        )
    }

    /**
     * initialize has already run by now, so the first draw passes no rebuild flag.
     */
    override fun setViews() {
        hideBottomBar()
        showShimmer()
        setRecipePageUI()
    }

    override fun setListeners() {
        // Only a pull from the bottom steps to the next recipe. Other directions are ignored here.
        refresher.setOnRefreshListener {
            when (it) {
                SwipyRefreshLayoutDirection.BOTTOM -> getNextRecipe()
                else -> {}
            }
        }
        toolbarBack.setOnClickListener {
            // Back pops the stack before it leaves the screen. last() is read before removeLast();
            // swapping the two would reopen the recipe before the one wanted. backNavigation
            // scrolls to the bottom, which is where the user pulled up from.
            if (pageViewModel.openedRecipesStack.isNotEmpty()) {
                run {
                    pageViewModel.setRecipeToOpen(pageViewModel.openedRecipesStack.last())
                    pageViewModel.openedRecipesStack.removeLast()
                    setRecipePageUI(true, true)
                }
            } else {
                baseActivity.onBackPressed()
            }
        }
        ic_recipe_favorite.setOnClickListener {
            favoriteController.setFavorite(pageViewModel.selectedRecipe)
        }
        ic_recipe_share.setOnClickListener {
            logger.logClickShare("article_recipe", pageViewModel.selectedRecipe.slug)
            SubscribersConnect.sharePost(pageViewModel.selectedRecipe, baseActivity)
        }
        ic_recipe_comments.setOnClickListener {
            navigator.toComments(pageViewModel.selectedRecipe)
        }
        // Each button passes its placement key to setRecipeRating: true for the plus buttons and
        // false for the minus buttons.
        mapOf(
            "article_top" to recipe_rating_plus,
            "article_bottom" to recipe_rating_plus_bottom,
        ).forEach { map ->
            map.value.setOnClickListener {
                pageViewModel.setRecipeRating(map.key, true)
            }
        }
        mapOf(
            "article_top" to recipe_rating_minus,
            "article_bottom" to recipe_rating_minus_bottom,
        ).forEach { map ->
            map.value.setOnClickListener {
                pageViewModel.setRecipeRating(map.key, false)
            }
        }
    }

    override fun setObservers() {
        // A linked recipe replaces the current one without pushing it onto the stack, so back does
        // not return to the recipe on screen now. The page is rebuilt and scrolled to the top.
        viewModel.linkedRecipe.observeEvent(viewLifecycleOwner) {
            pageViewModel.setRecipeToOpen(it)
            setRecipePageUI(true)
        }
        // The favourite icon follows the controller's add and remove messages.
        favoriteController.observeFavoriteMessages(
            addCallback = { markFavorite(true) },
            removeCallback = { markFavorite(false) }
        )
    }

    /**
     * Example: with three recipes and the selected one at index 2, the next index is 0; at index 0
     * it is 1. If the selected recipe is not in the list, indexOfFirst gives -1, which becomes 0,
     * the first recipe.
     */
    private fun getNextRecipe() {
        // Wraps around to the first recipe after the last one
        val nextRecipeIdx =
            pageViewModel.recipesListDueScreen.indexOfFirst { it.id == pageViewModel.selectedRecipe.id }
                .let {
                    if (it == pageViewModel.recipesListDueScreen.lastIndex) {
                        0
                    } else it.inc()
                }
        // The current recipe is pushed before the switch, so the back button can return to it.
        pageViewModel.openedRecipesStack.add(pageViewModel.selectedRecipe)
        pageViewModel.setRecipeToOpen(pageViewModel.recipesListDueScreen[nextRecipeIdx])
        setRecipePageUI(true)
    }


    private fun showShimmer() {
        // The scroll content is hidden for 500 ms behind the shimmer. The coroutine runs in the
        // view lifecycle scope, so it is cancelled if the view is destroyed during the delay.
        if (pageViewModel.needShowShimmer()) {
            viewLifecycleOwner.lifecycleScope.launch {
                requireView().findViewById<NestedScrollView>(R.id.scroll_root).visibility = View.GONE
                requireView().findViewById<View>(R.id.recipes_shimmer).visibility = View.VISIBLE
                delay(500)
                requireView().findViewById<View>(R.id.recipes_shimmer).visibility = View.GONE
                requireView().findViewById<NestedScrollView>(R.id.scroll_root).visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<View>(R.id.recipes_shimmer).visibility = View.GONE
            requireView().findViewById<NestedScrollView>(R.id.scroll_root).visibility = View.VISIBLE
        }
    }

    /**
     * On the first draw, rebuild is false. On a switch of recipe, initialize runs again, the
     * scroll position is reset, and the shimmer plays before the new recipe is drawn.
     */
    private fun setRecipePageUI(rebuild: Boolean = false, backNavigation: Boolean = false) {
        if (rebuild) {
            initialize()
            if (backNavigation) {
                scroll_root.fullScroll(View.FOCUS_DOWN)
            } else {
                scroll_root.scrollTo(0, 0)
            }
            showShimmer()
        }
        setUI(pageViewModel.selectedRecipe)
    }

    private fun setUI(recipe: Recipe) {
        setTags(recipe)
        setAuthor(recipe)
        setRecipeCover(recipe)
        setWorkers(recipe)
        setShareOpinion(recipe)
        setSimilar(recipe)
        setInstructions(recipe)
        ratingController.setRecipeRating(recipe)
        ingredientsController.setIngredientsRecycler(recipe)
        setOtherInfo(recipe)
        // Cleared after the redraw, so the bottom pull indicator stops once the next recipe is
        // shown.
        refresher.isRefreshing = false
    }

    private fun setInstructions(recipe: Recipe) {
        instructionController.setInstructionRecycler(recipe)
        // The size grows by 2 sp per font-scale step; for example, fontScale 1 gives 20 sp.
        prigotovlenie.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18 + 2 * viewModel.fontScale)
    }

    private fun setSimilar(recipe: Recipe) {
        similarController.setSimilarRecycler(recipe)
        similar_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20 + 2f * viewModel.fontScale)
    }

    private fun setTags(recipe: Recipe) {
        // At most five breadcrumbs fill five fixed views. Example: with three breadcrumbs, views 0
        // to 2 are shown, only the last has no " / " separator, and views 3 and 4 are hidden.
        val breadcrumbs = recipe.breadcrumbs.take(5)
        val tags = listOf(recipe_tags, recipe_tags1, recipe_tag2, recipe_tags3, recipe_tags4)

        breadcrumbs.forEachIndexed { i, breadcrumb ->
            val tag = tags[i]
            tag.visibility = View.VISIBLE
            tag.text =
                if (i != breadcrumbs.lastIndex) "${breadcrumb.title}  /  " else breadcrumb.title
            tag.setOnClickListener { similarController.similarShowMoreClick(0, breadcrumb.link) }
        }
        tags.drop(breadcrumbs.size).forEach { it.visibility = View.GONE }
    }

    private fun setAuthor(recipe: Recipe) {
        recipe_author.text = recipe.author?.name
        recipe_author_bottom.text = recipe.author?.name
        recipe_author_image.loadCircleImage(recipe.author?.avatar ?: "")

        val about = recipe.author?.about ?: ""
        // Example: a 200-character text shows its first 160 characters plus the suffix. A text
        // shorter than 160 characters is shown whole, with no suffix.
        val clipLength = min(160, about.length)
        if (about.isEmpty()) {
            recipe_author_description.visibility = View.GONE
        } else {
            recipe_author_description.apply {
                text = SpannableStringBuilder().apply {
                    append(about.substring(0, clipLength))
                    if (about.length >= 160) {
                        val foregroundColorSpan =
                            ForegroundColorSpan(context.getAttributeColor(R.attr.lh_colorTextAuthorDate))
                        val start = this.length
                        // start equals clipLength here, and the suffix is 8 characters long, so
                        // the tap span at clipLength to clipLength+8 covers exactly the coloured
                        // suffix.
                        append(" ... Ещё")
                        // Tapping the suffix expands the full text
                        setSpan(clipLength, clipLength + 8) {
                            text = about
                        }
                        setSpan(foregroundColorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
                // LinkMovementMethod is needed for the clickable spans to receive taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    private fun setRecipeCover(recipe: Recipe) {
        recipe_cover.loadImage(recipe.image, radius = 4.dpToPx(context))
        recipe_cover_text.apply {
            // The caption is an HTML link: the address in quotes, the label between the tags
            val coverLink = recipe.imageCaption.split("\"").getOrNull(1)
            if (coverLink != null) {
                val text = recipe.imageCaption.split(">").getOrNull(1)?.split("<")?.getOrNull(0)
                this.text = String.format("Обложка: %s", text)
                setOnClickListener { OpenLinks.openLink(Uri.parse(coverLink), context) }
            } else {
                this.text = String.format("Обложка: %s", recipe.imageCaption)
            }
        }
    }

    private fun setWorkers(recipe: Recipe) {
        recipe_workers.apply {
            text = recipe.customAuthors
            // The line of custom authors is hidden when it is empty.
            visibility = if (recipe.customAuthors.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun setShareOpinion(recipe: Recipe) {
        recipe_share_opinion.apply {
            // The first line is 24 characters and the newline sits at 24, so "в комментариях"
            // occupies 25 to 39. The tap span below uses these fixed offsets, so changing either
            // string needs new numbers there.
            text = SpannableStringBuilder()
                .append("Поделитесь своим мнением")
                .append("\n")
                .apply {
                    val foregroundColorSpan =
                        ForegroundColorSpan(context.getAttributeColor(R.attr.lh_colorFoldersManagement))
                    val start = length
                    append("в комментариях")
                    setSpan(foregroundColorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                }
                // Clickable link to the comments
                .setSpan(25, 39) {
                    navigator.toComments(recipe)
                }
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun setOtherInfo(recipe: Recipe) {
        recipe_title.apply {
            text = recipe.title
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20 + 2f * viewModel.fontScale)
        }
        recipe_description.apply {
            // Only the text of the first child of the first description entry is shown. A null
            // entry, null children or null text gives an empty string.
            text = recipe.description[0]?.children?.get(0)?.text ?: ""
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 + 2f * viewModel.fontScale)
        }
        ic_recipe_comments.text = recipe.commentsCount.toString()
        recipe_total_time.text = recipe.totalTime.getRecipeTimeFormatted()

        // selectedRecipe is the same recipe setUI was given, so the favourite icon matches what is
        // drawn.
        markFavorite(favoriteController.isFavorite(pageViewModel.selectedRecipe))
    }

    /**
     * The icon is chosen from the given flag only. The favourite message callbacks also call this,
     * so the icon changes without a full redraw.
     */
    private fun markFavorite(isFavorite: Boolean) {
        ic_recipe_favorite.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (isFavorite) {
                    R.drawable.ic_favorite_active_new
                } else R.drawable.ic_favorite
            )
        )
    }

    companion object {
        const val TYPE_LOG_TAG = 0
        const val TYPE_LOG_SIMILAR = 1
    }
}
