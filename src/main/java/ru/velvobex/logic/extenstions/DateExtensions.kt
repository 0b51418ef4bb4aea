/*
 * Date helpers: format patterns, a coarse day difference, parsing server strings as UTC,
 * formatting in the device zone, and a Russian relative-time label. toTextDate sorts the elapsed
 * milliseconds into a bucket and hands off to getMinutes, getHours or getMonth. getMonth pads its
 * numbers with formatTime and formatHour.
 */
package ru.velvobex.logic.extenstions

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val SERVER_RESPONSE = "yyyy-MM-dd'T'HH:mm:ss"
const val SERVER_RESPONSECOMMENTS = "yyyy-MM-dd HH:mm:ss"
const val GOST_LOCAL_DATE = "dd.MM.yyyy"
const val GOST_LOCAL_TIME = "HH:mm"
val TRIPS_TRAIN = "d MMMM, HH:mm"
val TRIPS_HOTEL = "dd.MM"

const val GOST_DAY_MONTH = "d MMMM"
const val GOST_DAY_MONTH_YEAR = "d MMM yyyy"
const val GOST_DAY_MONTH_YEAR_TIME = "dd.MM.yyyy HH:mm"


/**
 * Milliseconds per day, 86,400,000; the L on the last factor makes the product a Long.
 */
const val MILLIS_IN_DAY = 24 * 60 * 60 * 1000L
const val MILLIS_IN_HOUR = 60 * 60 * 1000L
const val MILLIS_IN_MINUTE = 60 * 1000L

/**
 * Exact only within one month of one year, read in the default zone: the 5th to the 12th gives 7
 * and the reverse gives -7. Any other month of the same year always gives 30, and any other year
 * gives 400, whatever the real distance.
 */
fun getDaysDifference(fromDate: Date, toDate: Date): Int {
    val myCalendarFrom = Calendar.getInstance()
    myCalendarFrom.timeInMillis = fromDate.time

    val myCalendarTo = Calendar.getInstance()
    myCalendarTo.timeInMillis = toDate.time

    return if (myCalendarTo.get(Calendar.YEAR) == myCalendarFrom.get(Calendar.YEAR) &&
        myCalendarTo.get(Calendar.MONTH) == myCalendarFrom.get(Calendar.MONTH)) {
        myCalendarTo.get(Calendar.DAY_OF_MONTH) - myCalendarFrom.get(Calendar.DAY_OF_MONTH)
    } else if (myCalendarTo.get(Calendar.YEAR) == myCalendarFrom.get(Calendar.YEAR) &&
        myCalendarTo.get(Calendar.MONTH) != myCalendarFrom.get(Calendar.MONTH)) {
        30
    } else 400
}

/**
 * The same as getDaysDifference(this, toDate), for callers that start from the earlier date.
 */
@JvmName("getDaysDifferenceFrom")
fun Date.getDaysDifference(toDate: Date): Int = getDaysDifference(this, toDate)

/**
 * Reads the text as UTC, so "10:00:00" means 10:00 UTC. SimpleDateFormat.parse throws
 * ParseException when the text does not fit the pattern.
 */
fun String.toDate(format: String) : Date {
    val format = SimpleDateFormat(format, Locale.getDefault())
    format.timeZone = TimeZone.getTimeZone("GMT") // Yes this is UTC time
    return format.parse(this)
}

/**
 * Formats in the device zone, so a toDate result of 10:00 UTC prints as 13:00 on a UTC+3 device.
 */
fun Date.getFormatted(format: String): String {
    val cal = SimpleDateFormat(format, Locale.getDefault()).apply {
        timeZone = TimeZone.getDefault()
    }
    return cal.format(this)
}

/**
 * Pads to two digits: 7 gives "07", and 12 stays "12".
 */
private fun formatTime(value: Int): String {
    return if (value >= 10) "$value" else "0$value"
}

fun formatHour(value: Int): String {
    return if (value == 24) "00" else formatTime(value)
}

/**
 * A difference of up to one minute gives the "just now" text; this includes any future date, whose
 * difference is negative. Under an hour gives a minute count, under a day an hour count, and from
 * a full day on the absolute form.
 */
fun Date.toTextDate(): String {
    val diff = System.currentTimeMillis() - this.time
    return when {
        diff <= MILLIS_IN_MINUTE -> {
            "Только что"
        }
        diff in (MILLIS_IN_MINUTE + 1) until MILLIS_IN_HOUR -> {
            getMinutes(diff)
        }
        diff in MILLIS_IN_HOUR until MILLIS_IN_DAY -> {
            getHours(diff)
        }
        diff >= MILLIS_IN_DAY -> {
            getMonth(this.time)
        }
        else -> {
            throw IllegalStateException("Неверный формат данных для даты")
        }
    }
}

/**
 * Chooses the Russian plural form by the last digit. A last digit of 1 takes one form, as in 21. A
 * last digit of 2–4 takes another, as in 23. Any other last digit takes the genitive plural, and
 * 10–20 always take it because of the teens. Minutes here are 1–59.
 */
private fun getMinutes(diff: Long): String {
    val minutes = diff / MILLIS_IN_MINUTE

    return when {
        minutes in 10..20 -> {
            "$minutes минут назад"
        }
        minutes % 10 == 0L -> {
            "$minutes минут назад"
        }
        minutes % 10 == 1L -> {
            "$minutes минуту назад"
        }
        minutes % 10 in 2..4 -> {
            "$minutes минуты назад"
        }
        minutes % 10 in 5..9 -> {
            "$minutes минут назад"
        }
        else -> {
            throw IllegalStateException("minutes должна быть в диапазоне [1, 60], real = $minutes")
        }
    }
}

/**
 * Uses the same plural rule as getMinutes, for hours 1–23; for example, 22 gives "22 часа".
 */
private fun getHours(diff: Long): String {
    val hours = diff / MILLIS_IN_HOUR

    return when {
        hours in 10..20 -> {
            "$hours часов назад"
        }
        hours % 10 == 0L -> {
            "$hours часов назад"
        }
        hours % 10 == 1L -> {
            "$hours час назад"
        }
        hours % 10 in 2..4 -> {
            "$hours часа назад"
        }
        hours % 10 in 5..9 -> {
            "$hours часов назад"
        }
        else -> {
            throw IllegalStateException("hours должна быть в диапазоне [1, 24], real = $hours")
        }
    }
}

/**
 * Renders dd.MM.yy HH:mm in the device zone, keeping only the last two year digits. Day 5, month
 * 7, hour 9 and minute 3 give "05.07.yy 09:03".
 */
private fun getMonth(date: Long): String {
    val dateTime = DateTime(date, DateTimeZone.forTimeZone(TimeZone.getDefault()))

    val timeDate = String.format(
        "%s.%s.%s %s:%s",
        formatTime(dateTime.dayOfMonth),
        formatTime(dateTime.monthOfYear),
        "${dateTime.year}".drop(2),
        formatHour(dateTime.hourOfDay),
        formatTime(dateTime.minuteOfHour)
    )
    return timeDate
}
