/*
 * Gives each screen a title string; the three top screens reuse TopPeriods titles, so getTopPeriod
 * can map them back by title.
 */
package ru.velvobex.logic.domain

enum class Screen(val title: String) {
	MAIN("main"),
	TOP_WEEK(TopPeriods.TOP_WEEK.title),
	TOP_MONTH(TopPeriods.TOP_MONTH.title),
	TOP_YEAR(TopPeriods.TOP_YEAR.title),
	CATEGORY("category"),
	FAVORITE("favorite"),
	HOME("home"),
	RECIPES("recipes_feed"),
	SIMILAR("similar_recipes"),
	SEARCH("search");

	fun getTopPeriod(): TopPeriods {
		// Only the three top titles match; any other screen, for example MAIN, throws
		// IllegalArgumentException.
		return when (title) {
			TOP_WEEK.title -> TopPeriods.TOP_WEEK
			TOP_MONTH.title -> TopPeriods.TOP_MONTH
			TOP_YEAR.title -> TopPeriods.TOP_YEAR
			else -> throw IllegalArgumentException("unknown top type ${title}")
		}
	}

}
