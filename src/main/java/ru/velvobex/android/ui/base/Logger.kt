/*
 * Turns app events into analytics calls: each public method maps a UI action to one or more
 * ILogger.logEvent calls with a category, an action text and an optional label, and some also set
 * Firebase user properties. Constructing an instance immediately pushes two user properties from
 * stored state, so later calls only update them. Favorite and comment events are logged twice,
 * once labelled with the slug and once with the category text as the action and the action text as
 * the label. Type strings from the companion constants select which event a method sends.
 */
package ru.velvobex.android.ui.base

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import ru.velvobex.android.components.appraisal.Questions
import ru.velvobex.android.components.appraisal.like.LikeAppraisalPrefs
import ru.velvobex.android.utils.logger.Action
import ru.velvobex.android.utils.logger.Category
import ru.velvobex.android.utils.logger.ILogger
import ru.velvobex.logic.local.LocalStorageDao

class Logger(
    private val context: Context,
    private val logger: ILogger,
    private val analytics: FirebaseAnalytics,
    private val localStorageDao: LocalStorageDao
) {

    /**
     * Runs during construction, so the card and review user properties are set before any event
     * method can be called.
     */
    init {
        sendDefaultValues()
    }

    private fun sendDefaultValues() {
        sendCardsView()
        sendReviewDialogShown()
    }

    private fun sendCardsView() {
        // Maps the stored boolean to yes or no; logCardsViewType later overwrites this property
        // under the same key with whatever string it is given.
        val isCardsForCount = if (localStorageDao.getCardsForCount()) "yes" else "no"
        analytics.setUserProperty(Category.PROFILE_DEFAULT_SETTINGS.text, isCardsForCount)
    }

    private fun sendReviewDialogShown() {
        // Any banner state other than Questions.WaitFirst counts as already shown and gives yes;
        // only WaitFirst gives none.
        setReviewUserProperty(
            if (LikeAppraisalPrefs.getCurrentBanner(context) != Questions.WaitFirst) "yes" else "none"
        )
    }

    /**
     * A type matching neither add constant is ignored and logs nothing.
     */
    fun logAddToFavorite(type: String, postSlug: String) {
        when (type) {
            TYPE_ADD_FAVORITE_LIST -> logAddToFavoriteFromList(postSlug)
            TYPE_ADD_FAVORITE_ARTICLE -> logAddToFavoriteFromArticle(postSlug)
        }
    }

    private fun logAddToFavoriteFromList(postSlug: String) {
        // The first event carries the slug as its label; the second uses the category text as the
        // action and the action text as the label, giving a per-action count without slugs.
        logger.logEvent(
            Category.FAVORITES, Action.ADD_FAV_FROM_LIST.text, postSlug
        )
        logger.logEvent(
            Category.FAVORITES, Category.FAVORITES.text, Action.ADD_FAV_FROM_LIST.text
        )
    }

    private fun logAddToFavoriteFromArticle(postSlug: String) {
        logger.logEvent(
            Category.FAVORITES, Action.ADD_FAV_FROM_ARTICLE.text, postSlug
        )
        logger.logEvent(
            Category.FAVORITES, Category.FAVORITES.text, Action.ADD_FAV_FROM_ARTICLE.text
        )
    }

    /**
     * Three remove sources map to three actions; any other type string logs nothing.
     */
    fun logRemoveFromFavorite(type: String, postSlug: String) {
        when (type) {
            TYPE_REMOVE_FAVORITE_LIST -> logRemoveFavoriteFromPostsList(postSlug)
            TYPE_REMOVE_FAVORITE_SCREEN -> logRemoveFavoriteFromFavoriteScreen(postSlug)
            TYPE_REMOVE_FAVORITE_ARTICLE -> logRemoveFavoriteFromArticle(postSlug)
        }
    }

    private fun logRemoveFavoriteFromPostsList(postSlug: String) {
        logger.logEvent(
            Category.FAVORITES, Action.REMOVE_FAV_FROM_LIST.text, postSlug
        )
        logger.logEvent(
            Category.FAVORITES, Category.FAVORITES.text, Action.REMOVE_FAV_FROM_LIST.text
        )
    }

    private fun logRemoveFavoriteFromFavoriteScreen(postSlug: String) {
        logger.logEvent(
            Category.FAVORITES, Action.REMOVE_FROM_FAVORITES.text, postSlug
        )
        logger.logEvent(
            Category.FAVORITES, Category.FAVORITES.text, Action.REMOVE_FROM_FAVORITES.text
        )
    }

    private fun logRemoveFavoriteFromArticle(postSlug: String) {
        logger.logEvent(
            Category.FAVORITES, Action.REMOVE_FAV_FROM_ARTICLE.text, postSlug
        )
        logger.logEvent(
            Category.FAVORITES, Category.FAVORITES.text, Action.REMOVE_FAV_FROM_ARTICLE.text
        )
    }

    /**
     * Settings events share PROFILE_DEFAULT_SETTINGS with the user property key, but only
     * logCardsViewType also sets the property.
     */
    fun logNotificationStatus(status: String) {
        logger.logEvent(
            Category.PROFILE_DEFAULT_SETTINGS, Action.PUSH_STATUS.text, status
        )
    }

    fun logPostsTextSize(size: String) {
        logger.logEvent(
            Category.PROFILE_DEFAULT_SETTINGS, Action.FONT_SIZE.text, size
        )
    }

    /**
     * Besides the event, stores the value as the PROFILE_DEFAULT_SETTINGS user property, replacing
     * the yes or no that sendCardsView set at construction.
     */
    fun logCardsViewType(isBigCardsOn: String) {
        logger.logEvent(
            Category.PROFILE_DEFAULT_SETTINGS, Action.CARD_VIEW.text, isBigCardsOn
        )
        analytics.setUserProperty(Category.PROFILE_DEFAULT_SETTINGS.text, isBigCardsOn)
    }

    fun logNotificationsListOpen() {
        logger.logEvent(
            Category.NOTIFICATION_LIST, Action.NOTIFICATIONS_LIST_OPEN.text
        )
    }

    fun logNotificationsListNavigation(postSlug: String) {
        logger.logEvent(
            Category.NOTIFICATION_LIST, Action.NOTIFICATIONS_LIST_NAVIGATION.text, postSlug
        )
    }

    /**
     * Marks the review property as yes; logReviewDialogError resets it to none, so whichever of
     * the two is called last decides the value.
     */
    fun logReviewDialogOpened(time: String) {
        logger.logEvent(
            Category.APPRAISAL_BANNER, Action.APPRAISAL_BANNER_VIEW.text, time
        )
        setReviewUserProperty("yes")
    }

    fun logReviewDialogError() {
        setReviewUserProperty("none")
    }

    private fun setReviewUserProperty(wasShown: String) {
        analytics.setUserProperty(Action.APPRAISAL_BANNER_VIEW_PROPERTY.text, wasShown)
    }

    /**
     * Unlike the favorite methods, type is used verbatim as the action with no check; for example,
     * TYPE_SHARE_RECIPE sends article_recipe.
     */
    fun logClickShare(type: String, postSlug: String) {
        logger.logEvent(Category.SHARE, type, postSlug)
    }

    fun logOpenComments(postSlug: String) {
        logger.logEvent(
            Category.COMMENTS, Action.DISCUSS.text, postSlug
        )
        logger.logEvent(
            Category.COMMENTS, Category.COMMENTS.text, Action.DISCUSS.text
        )
    }

    /**
     * Also logs the click to the onboarding category while in an onboarding session
     */
    fun logFilterIconClick(isInOnboardingSession: Boolean) {
        // The onboarding event is sent before the regular filter click, which is logged in every
        // case with the fixed label archive.
        if (isInOnboardingSession) {
            logClickFilterWithOnboardingSession()
        }
        logger.logEvent(
            Category.RECIPE, Action.FILTER_CLICK.text, "archive"
        )
    }

    fun logFiltersApplied() {
        logger.logEvent(Category.RECIPE, Action.FILTER_APPLIED.text)
    }

    fun logFilterUsing() {
        logger.logEvent(Category.RECIPE, Action.FILTER_USING.text)
    }

    fun logTagClick(tagName: String) {
        logger.logEvent(
            Category.RECIPE, Action.TAG_CLICK.text, tagName
        )
    }

    fun logSimilarShowMoreClick() {
        logger.logEvent(Category.RECIPE, Action.CAROUSEL_MORE.text)
    }

    fun logSimilarItemClick(recipeSlug: String) {
        logger.logEvent(
            Category.RECIPE, Action.CAROUSEL_CLICK.text, recipeSlug
        )
    }

    /**
     * Also logs the view to the onboarding category while in an onboarding session
     */
    fun logOpenRecipe(recipeSlug: String, isInOnboardingSession: Boolean) {
        // Same order as logFilterIconClick: the onboarding view comes first when in a session,
        // then the regular article click with the slug.
        if (isInOnboardingSession) {
            logViewRecipeWithOnboardingSession(recipeSlug)
        }
        logger.logEvent(
            Category.RECIPE, Action.ARTICLE_CLICK.text, recipeSlug
        )
    }

    fun logRecipeReaction(type: String, reaction: Boolean) {
        // The two branches cover both Boolean values, so exactly one of like or dislike is logged,
        // with type as the label.
        when {
            reaction -> logLikeRecipe(type)
            !reaction -> logDislikeRecipe(type)
        }
    }

    private fun logLikeRecipe(from: String) {
        logger.logEvent(Category.RECIPE, Action.RECIPE_LIKES.text, from)
    }

    private fun logDislikeRecipe(from: String) {
        logger.logEvent(Category.RECIPE, Action.RECIPE_DISLIKES.text, from)
    }

    fun logRecipeBottomClick() {
        logger.logEvent(
            Category.RECIPE, Action.ICON_CLICK.text
        )
    }

    fun logScreenView(position: Int) {
        // The position is sent as its decimal string, so screen 0 is labelled 0.
        logger.logEvent(
            Category.ONBOARDING_RECIPES, Action.SCREEN_VIEW.text, position.toString()
        )
    }

    fun logFindRecipesClick() {
        logger.logEvent(Category.ONBOARDING_RECIPES, Action.FIND_RECIPES_CLICK.text)
    }

    private fun logViewRecipeWithOnboardingSession(slug: String) {
        logger.logEvent(
            Category.ONBOARDING_RECIPES,
            Action.VIEW_RECIPE_IN_ONBOARDING_SESSION.text,
            slug
        )
    }

    private fun logClickFilterWithOnboardingSession() {
        logger.logEvent(
            Category.ONBOARDING_RECIPES,
            Action.CLICK_FILTER_IN_ONBOARDING_SESSION.text
        )
    }

    /**
     * The favorite when checks compare against these exact strings, so changing a value changes
     * which callers match.
     */
    companion object {
        const val TYPE_TOP = "article_top"
        const val TYPE_BOTTOM = "article_bottom"
        const val TYPE_ADD_FAVORITE_LIST = "TYPE_FAVORITE_POST" // posts list
        const val TYPE_ADD_FAVORITE_ARTICLE = "TYPE_FAVORITE_ARTICLE"
        const val TYPE_REMOVE_FAVORITE_LIST = "TYPE_REMOVE_FAVORITE_LIST"
        const val TYPE_REMOVE_FAVORITE_ARTICLE = "TYPE_REMOVE_FAVORITE_ARTICLE"
        const val TYPE_SHARE_POST = "article_post"
        const val TYPE_SHARE_RECIPE = "article_recipe"
        const val TYPE_REMOVE_FAVORITE_SCREEN = "TYPE_REMOVE_FAVORITE_SCREEN"
        const val DONT_LOG = "DONT_LOG"
    }

}
