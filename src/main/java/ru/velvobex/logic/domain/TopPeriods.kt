/*
 * Top-period enum with title strings; getPeriods returns those titles in declaration order: week,
 * month, year.
 */
package ru.velvobex.logic.domain

enum class TopPeriods(val title: String) {
	TOP_WEEK("week"),
	TOP_MONTH("month"),
	TOP_YEAR("year");

	companion object {
		fun getPeriods(): List<String> {
			return values().map { it.title }
		}
	}
}
