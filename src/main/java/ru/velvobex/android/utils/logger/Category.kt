/*
 * Lists the analytics event categories and their string forms. Each logger uses text as the event
 * name or category. SCROLL_PAGE is the only category whose label the loggers treat as a number.
 */
package ru.velvobex.android.utils.logger

enum class Category(val text: String) {
    TRANSITIONS("transitions"),
    FAVORITES("favorites"),
    OUTBOUND_LINKS("outbound_links"),
    COMMENTS("comments"),
    SHARE("share"),
    /**
     * Every logger that branches on category sends this label as a number, not a string;
     * FirebaseLogger parses it with toInt.
     */
    SCROLL_PAGE("scroll_page"),
    SEARCH("search"),
    /**
     * Its hyphen becomes an underscore in FirebaseLogger, so Firebase receives "edit_profile".
     */
    EDIT_PROFILE("edit-profile"),
    RECIPE("recipe"),

    APPRAISAL_BANER_CLICK("appraisal_baner_click"),
    APPRAISAL_BANER_MARKET("appraisal_baner_market"),
    APPRAISAL_BANER_MAIL("appraisal_baner_mail"),

    SMART_FEED_OPEN("smart_feed_open"),
    SMART_FEED_CAT("smart_feed_cat"),

    PUSH_BANER_YES("push_baner_yes"),
    PUSH_BANER_NO("push_baner_no"),
    PROFILE_DEFAULT_SETTINGS("profile_default_settings"),
    ONBOARDING("onboarding"),

    APPRAISAL_BANNER("appraisal_banner"),
    NOTIFICATION_LIST("notification_bell")    ,
    ONBOARDING_RECIPES("onboarding-recipe")

}
