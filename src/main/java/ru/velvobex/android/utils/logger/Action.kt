/*
 * Lists the analytics action names, each with the string form held in text. Inline Russian
 * comments group the constants by screen or feature. Several constants share a string, so the text
 * alone does not identify the constant.
 */
package ru.velvobex.android.utils.logger

enum class Action(val text: String) {
    NEW("new"),
    FAVORITES("favorites"),
    PUSH("push"),
    TOP_WEEK("top_week"),
    TOP_MONTH("top_month"),
    SMART_FEED("smart_feed"),


    /**
     * These navigation actions follow the list actions and come before the search action.
     */
    READ_ALSO("read_also"),
    INCOMING_LINKS("incoming_links"),
    LINK_FROM_POST("link_from_post"),
    NEXT_POST("next_post"),/* переходы */

    SEARCH("search"), /* поиск */

    /**
     * Favorites actions tell adding from removing and also record whether it happened from a list
     * or an article.
     */
    ADD_FAV_FROM_LIST("add_fav_from_list"),
    ADD_FAV_FROM_ARTICLE("add_fav_from_article"),
    REMOVE_FAV_FROM_ARTICLE("remove_fav_from_article"),
    REMOVE_FROM_FAVORITES("remove_from_favorites"),
    REMOVE_FAV_FROM_LIST("remove_fav_from_list"), /* избранное */

    DISCUSS("discuss"), /* перейти в комментарий */

    LIKES("likes"),
    DISLIKES("dislikes"),
    COMMENT("comment"),
    REPLY("reply"),
    REMOVE("remove"),
    EDIT("edit"),/* в комментариях*/
    QUERY("query"),
    OPEN("open"),/* поиск */
    /**
     * Some strings use hyphens instead of underscores; FirebaseLogger turns hyphens into
     * underscores when it receives such a string.
     */
    EDIT_EMAIL("edit-email"), /* почта */
    EDIT_BIO("edit-bio"), /* обо мне */
    MERGE_SN("merge-sn"),
    REMOVE_SN("remove-sn"), /* соц сети */
    SCREEN_VIEWS_AUTHORIZED("screen_views_authorized"),
    SCREEN_VIEWS_NOT_AUTHORIZED("screen_views_not_authorized"),
    EXIT_AUTHORIZED("exit_authorized"),
    EXIT_NOT_AUTHORIZED("exit_not_authorized"),
    FINISH_NOT_AUTHORIZED("finish_not_authorized"),
    SOCIAL_NETWORK("social_network"), /* авторизация */
    FONT_SIZE("font_size"), /* размер шрифта */
    CARD_VIEW("card_view"), /* вид карточки */
    THEME_MODE("theme_mode"), /* тема */
    PUSH_STATUS("push_status"), /* push-уведомления */

    APPRAISAL_BANER("appraisal_baner"),
    PUSH_BANER("push_baner"),

    /**
     * Its text is the generic "view", so it only has a meaning together with the category it is
     * logged under.
     */
    APPRAISAL_BANNER_VIEW("view"),
    APPRAISAL_BANNER_VIEW_PROPERTY("appraisal_banner_view"),
    NOTIFICATIONS_LIST_OPEN("bell_click"),

    NOTIFICATIONS_LIST_NAVIGATION("comment_click"),

    ICON_CLICK("icon_click"),
    FILTER_CLICK("filter_click"),

    /**
     * These share "likes" and "dislikes" with LIKES and DISLIKES, so only the category tells
     * recipe votes apart from comment votes.
     */
    RECIPE_LIKES("likes"),
    RECIPE_DISLIKES("dislikes"),
    ARTICLE_CLICK("article_click"),
    RECIPE_HINT("recipe_hint"),

    CAROUSEL_CLICK("carousel_click"),
    CAROUSEL_MORE("carousel_more"),
    TAG_CLICK("tag_click"),

    FILTER_USING("filter_using"),
    FILTER_APPLIED("filter_applied"),

    SCREEN_VIEW("screen-view"),
    FIND_RECIPES_CLICK("screen-4-click"),

    VIEW_RECIPE_IN_ONBOARDING_SESSION("action-article"),
    CLICK_FILTER_IN_ONBOARDING_SESSION("action-filter"),

}
