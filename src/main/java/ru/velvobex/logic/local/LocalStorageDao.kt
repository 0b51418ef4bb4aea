/*
 * Persists app settings, onboarding flags, tokens and the signed-in user in SharedPreferences,
 * each stored as a JSON string under its own key. Every setter goes through putObject and every
 * getter through getObject. getObject returns null for a missing key, so each getter can apply its
 * own default. Token and user reads fall back to older keys in userPreferences, and saveUser
 * writes to both places. Properties mirror several get/set pairs for callers.
 */
package ru.velvobex.logic.local

import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import ru.velvobex.logic.domain.CommentsSort
import ru.velvobex.logic.domain.DarkType
import ru.velvobex.logic.local.db.model.User

class LocalStorageDao(
    private val preferences: SharedPreferences,
    private val userPreferences: SharedPreferences
) {
    /**
     * Preference keys: the *_OLD keys are read from userPreferences, and all the others live in
     * preferences.
     */
    companion object {
        private const val TOKEN = "TOKEN"
        private const val TOKEN_OLD = "user_token"
        private const val TOKEN_FCM = "TOKEN_FCM"
        private const val USER = "USER_TOKEN"
        private const val USER_OLD = "user_info"
        private const val IS_IN_ONBOARDING_SESSION = "IS_IN_ONBOARDING_SESSION"
        private const val IS_FILTERS_CLICKED = "IS_FILTERS_CLICKED"
        private const val IS_RECIPE_CLICKED = "IS_RECIPE_CLICKED"
        private const val PUSH_MODE = "PUSH_MODE"
        private const val FONT_SIZE_MODE = "FONT_SIZE_MODE"
        private const val IS_DARK = "IS_DARK"
        private const val IS_AUTO = "IS_AUTO"
        private const val DARK_TYPE = "DARK_TYPE"
        private const val IS_MIGRATION = "IS_MIGRATION"
        private const val KEY_CARDS_VIEW = "cards_view"
        private const val KEY_SORT = "sort"
        private const val ONBOARDING_SHOWN_1 = "onboarding_1"
        private const val ONBOARDING_RECIPES = "ONBOARDING_RECIPES"
        private const val FIRST_TIME_ON_NOTIFICATIONS = "FIRST_TIME_ON_NOTIFICATIONS"
        private const val FOLDERS_ONBOARDING = "FOLDERS_ONBOARDING"
        private const val IS_AUTH_CANCELED = "IS_AUTH_CANCELED"
        private const val IS_EXIT_FROM_MAIN_TAB = "IS_EXIT_FROM_MAIN_TAB"
        private const val IN_APP_START_TIME = "IN_APP_START_TIME"
    }

    /**
     * Shared by putObject and getObject. Gson stores enums such as CommentsSort and DarkType by
     * constant name, so renaming a constant stops old stored values from matching.
     */
    var mapper: Gson = GsonBuilder().setPrettyPrinting().create()

    fun setSorting(sort: CommentsSort){
        putObject(KEY_SORT, sort)
    }

    fun isExitFromMainTab() =
        getObject(IS_EXIT_FROM_MAIN_TAB, Boolean::class.java) ?: false

    fun setExitFromMainTab(isFromMainTab: Boolean) {
        putObject(IS_EXIT_FROM_MAIN_TAB, isFromMainTab)
    }

    fun isAuthWasCancelled(): Boolean =
        getObject(IS_AUTH_CANCELED, Boolean::class.java) ?: false

    fun setAuthCancelled(isCancelled: Boolean) {
        putObject(IS_AUTH_CANCELED, isCancelled)
    }

    fun getSort() = getObject(KEY_SORT, CommentsSort::class.java) ?: CommentsSort.trending

    fun setPush(isEnabled: Boolean) {
        putObject(PUSH_MODE, isEnabled)
    }

    /**
     * No default: returns null until setPush has been called.
     */
    fun getPush() = getObject(PUSH_MODE, Boolean::class.java)

    fun setFontSize(fontSize: Float) {
        putObject(FONT_SIZE_MODE, fontSize)
    }

    fun getFontSize() = getObject(FONT_SIZE_MODE, Float::class.java) ?: 2f

    /**
     * The JvmName annotations give these accessors JVM names that do not clash with the explicit
     * getFontSize and setFontSize methods. isDarkTheme and isAutoTheme need no annotation because
     * their accessors are named isDarkTheme and setDarkTheme.
     */
    var fontSize: Float
        @JvmName("fontSize") get() = getFontSize()
        @JvmName("fontSize") set(value) = setFontSize(value)

    fun setIsDarkTheme(isDark: Boolean) {
        putObject(IS_DARK, isDark)
    }

    fun getIsDarkTheme() = getObject(IS_DARK, Boolean::class.java) ?: false

    var isDarkTheme: Boolean
        get() = getIsDarkTheme()
        set(value) = setIsDarkTheme(value)

    fun setDarkType(darkType: DarkType) {
        putObject(DARK_TYPE, darkType)
    }

    fun getDarkType(): DarkType {
        return getObject(DARK_TYPE, DarkType::class.java) ?: DarkType.Night
    }

    fun setIsAutoTheme(isAuto: Boolean) {
        putObject(IS_AUTO, isAuto)
    }

    fun getIsAutoTheme(): Boolean {
        return getObject(IS_AUTO, Boolean::class.java) ?: false
    }

    var isAutoTheme: Boolean
        get() = getIsAutoTheme()
        set(value) = setIsAutoTheme(value)

    fun getIsRecipesOnboardingShown(): Boolean =
        getObject(ONBOARDING_RECIPES, Boolean::class.java) ?: false

    fun setRecipesOnboardingShown() {
        putObject(ONBOARDING_RECIPES, true)
    }

    fun isInOnboardingSession(): Boolean =
        getObject(IS_IN_ONBOARDING_SESSION, Boolean::class.java) ?: true

    /**
     * Reads, then marks: the first call ever returns false and stores true, so every later call
     * returns true. isRecipeClicked works the same way on its own key.
     */
    fun isFilterClicked(): Boolean {
        val isClicked = getObject(IS_FILTERS_CLICKED, Boolean::class.java) ?: false
        putObject(IS_FILTERS_CLICKED, true)
        return isClicked
    }

    fun isRecipeClicked(): Boolean {
        val isClicked = getObject(IS_RECIPE_CLICKED, Boolean::class.java) ?: false
        putObject(IS_RECIPE_CLICKED, true)
        return isClicked
    }

    /**
     * Stores false, after which isInOnboardingSession returns false instead of its default true.
     */
    fun setInOnboardingSession() {
        putObject(IS_IN_ONBOARDING_SESSION, false)
    }

    /**
     * getPostsPerPageCount and getPostsPerPage differ only when no card choice is saved. After
     * migration, getCardsView defaults to true and gives 10, while getCardsForCount defaults to
     * false and gives 15.
     */
    fun getPostsPerPageCount(): Int {
        return if (getCardsView()) 10 else 15
    }

    fun getPostsPerPage(): Int {
        return if (getCardsForCount()) 10 else 15
    }

    fun setCardsView(isCard: Boolean) {
        putObject(KEY_CARDS_VIEW, isCard)
    }

    fun setMigrationWasCompleted() {
        putObject(IS_MIGRATION, true)
    }

    fun isMigrationWasCompleted(): Boolean? {
        return getObject(IS_MIGRATION, Boolean::class.java)
    }

    /**
     * Without an explicit choice, defaults to true once the migration flag exists.
     * isMigrationWasCompleted is non-null only after setMigrationWasCompleted has been called.
     */
    fun getCardsView(): Boolean {
        return getObject(KEY_CARDS_VIEW, Boolean::class.java) ?: (isMigrationWasCompleted() != null)
    }

    var cardsView: Boolean
        @JvmName("cardsView") get() = getCardsView()
        @JvmName("cardsView") set(value) = setCardsView(value)

    fun getCardsForCount(): Boolean {
        return getObject(KEY_CARDS_VIEW, Boolean::class.java) ?: false
    }

    /**
     * Prefers the current key, then the legacy key in userPreferences, then an empty string.
     * setToken writes only the current key.
     */
    fun getToken(): String {
        return getObject(TOKEN, String::class.java)
            ?: getObject(TOKEN_OLD, String::class.java, userPreferences) ?: ""
    }

    val token: String
        @JvmName("token") get() = getToken()

    fun setFoldersOnboardingStatus(hidden: Boolean) {
        putObject(FOLDERS_ONBOARDING, hidden)
    }

    fun getFoldersOnboardingStatus() : Boolean {
        return getObject(FOLDERS_ONBOARDING, Boolean::class.java) ?: true
    }

    fun setToken(token: String) {
        putObject(TOKEN, token)
    }

    /**
     * A null user is stored as JSON null, which reads back as null. getUser then falls through to
     * the legacy key, which saveUser has also set to null.
     */
    fun saveUser(newUser: User?) {
        putObject(USER, newUser)

        // Also kept under the legacy key
        putObject(USER_OLD, newUser, userPreferences)
    }

    fun getUser(): User? {
        return getObject(USER, User::class.java)
            ?: getObject(USER_OLD, User::class.java, userPreferences)
    }

    val user: User?
        @JvmName("user") get() = getUser()

    /**
     * Uses the same lookup as getUser: true when either key holds a user.
     */
    fun isAuthorized(): Boolean {
        return (getObject(USER, User::class.java)
            ?: getObject(USER_OLD, User::class.java, userPreferences)) != null
    }

    fun saveFirebaseCloudMessagesToken(token: String) {
        putObject(TOKEN_FCM, token)
    }

    fun getFirebaseCloudMessagesToken() = getObject(TOKEN_FCM, String::class.java) ?: ""

    fun getIsOnboardingShown(): Boolean {
        return getObject(ONBOARDING_SHOWN_1, Boolean::class.java) ?: false
    }

    fun setIsOnboardingShown(isShown: Boolean) {
        putObject(ONBOARDING_SHOWN_1, isShown)
    }

    fun saveInAppStartTime(time: Long) {
        Log.d("InAppTime","saveInAppStartTime() = $time")
        putObject(IN_APP_START_TIME, time)
    }

    /**
     * Falls back to a fixed constant when nothing has been saved; both reads and writes are
     * logged.
     */
    fun getInAppStartTime(): Long {
        return (getObject(IN_APP_START_TIME, Long::class.java) ?: 1626037200L).apply {
            Log.d("InAppTime","getInAppStartTime() = $this")
        }
    }

    fun isNotificationsOnFirstTime(): Boolean {
        return getObject(FIRST_TIME_ON_NOTIFICATIONS, Boolean::class.java) ?: true
    }

    fun setNotificationsOnFirstTime() {
        putObject(FIRST_TIME_ON_NOTIFICATIONS, false)
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following getObject already sees the value.
     */
    private fun <T> putObject(
        key: String,
        value: T,
        preferences: SharedPreferences = this.preferences
    ) {
        val json = mapper.toJson(value)
        preferences.edit().putString(key, json).apply()
    }

    /**
     * Returns null for a missing key. A stored value that does not parse as the requested type
     * makes Gson throw.
     */
    private fun <T> getObject(
        key: String,
        type: Class<T>,
        preferences: SharedPreferences = this.preferences
    ): T? {
        val json = preferences.getString(key, null)
        return if (json != null) mapper.fromJson(json, type) else null
    }
}
