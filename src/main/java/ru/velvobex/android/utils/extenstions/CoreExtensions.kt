/*
 * Turns post dates, recipe durations given in minutes and counters into short Russian display
 * strings.
 */
package ru.velvobex.android.utils.extenstions

import ru.velvobex.logic.extenstions.getDaysDifference
import ru.velvobex.logic.extenstions.getFormatted
import java.util.Date

fun Date.getPostDateFormatted(): String {
    val daysDifference = getDaysDifference(Date())
    // A difference of 0 shows HH:mm and 1 shows a fixed word for yesterday. Values from 2 to 365
    // show day and month; negative or larger values fall to the full date with the year.
    return when {
        daysDifference == 0 -> getFormatted("HH:mm")
        daysDifference == 1 -> "вчера"
        daysDifference in 2..365 -> getFormatted("d MMMM")
        else -> getFormatted("d MMM yyyy")
    }
}

fun Int.getRecipeTimeFormatted(): String {
    return when {
        this in 1..59 -> "%s мин.".format(this)
        // For example, 135 gives h=2 and mins=15, so "2 ч. 15 мин."; 120 gives "2 ч.".
        this in 60..1439 -> {
            val h = this / 60
            val mins = this - h * 60
            when (mins) {
                0 -> "%s ч.".format(h)
                else -> "%s ч. %s мин.".format(h, mins)
            }
        }
        // The upper bound is one below MINUTES_IN_MONTH. Leftover minutes are dropped: 1500 gives
        // d=1 and h=1, so "1 д. 1 ч.".
        this in 1440..44639 -> {
            val d = this / 1440
            val h = (this - d * 1440) / 60
            when (h) {
                0 -> "%s д.".format(d)
                else -> "%s д. %s ч.".format(d, h)
            }
        }
        else -> {
            "время не указано"
        }
    }
}

fun Int.round99(): String {
    // Any value of 100 or more becomes "99+".
    if (this > 99) return "99+"
    return this.toString()
}

fun Int.round999(): String {
    if (this > 999) return "999"
    return this.toString()
}

const val MINUTES_IN_HOUR = 60
const val MINUTES_IN_DAY = MINUTES_IN_HOUR * 24
const val MINUTES_IN_MONTH = MINUTES_IN_DAY * 31
