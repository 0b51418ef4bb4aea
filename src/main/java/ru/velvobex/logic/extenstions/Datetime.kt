/*
 * Defines date patterns for server responses and on-screen display, plus helpers that parse
 * strings and format dates. Parsing reads the text as GMT, while formatting uses the device's
 * default time zone, so a parsed server time is shown shifted into local time. Both helpers use
 * the default locale, so month names follow the device language.
 */
package ru.velvobex.logic.extenstions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val SERVER_RESPONSE = "yyyy-MM-dd'T'HH:mm:ss"
const val SERVER_RESPONSECOMMENTS = "yyyy-MM-dd HH:mm:ss"
const val GOST_DAY_MONTH = "d MMMM"
const val GOST_DAY_MONTH_YEAR = "d MMM yyyy"
const val GOST_LOCAL_DATE = "dd.MM.yyyy"
const val GOST_LOCAL_TIME = "HH:mm"
const val GOST_DAY_MONTH_YEAR_TIME = "dd.MM.yyyy HH:mm"
val TRIPS_HOTEL = "dd.MM"
val TRIPS_TRAIN = "d MMMM, HH:mm"

fun String.toDate(format: String): Date {
    val gmtFormat = SimpleDateFormat(format, Locale.getDefault())
    gmtFormat.timeZone = TimeZone.getTimeZone("GMT")
    // SimpleDateFormat.parse throws ParseException when the start of the text does not match the
    // pattern.
    return gmtFormat.parse(this)
}

// Exact day difference within the same month; 30 for another month of the same year, 400 otherwise.
fun getDaysDifference(fromDate: Date, toDate: Date): Int {
    val startCalendar: Calendar = Calendar.getInstance()
    startCalendar.timeInMillis = fromDate.time

    val endCalendar: Calendar = Calendar.getInstance()
    endCalendar.timeInMillis = toDate.time

    return if (endCalendar[Calendar.YEAR] == startCalendar[Calendar.YEAR] &&
        endCalendar[Calendar.MONTH] == startCalendar[Calendar.MONTH]
    )
        // The result can be negative when toDate is earlier; for example, the 20th to the 5th of
        // one month gives -15.
        endCalendar[Calendar.DAY_OF_MONTH] - startCalendar[Calendar.DAY_OF_MONTH]
    else if (endCalendar[Calendar.YEAR] == startCalendar[Calendar.YEAR] &&
        endCalendar[Calendar.MONTH] != startCalendar[Calendar.MONTH]
    )
        30
    else
        400
}

fun Date.getFormatted(format: String): String {
    val formatter = SimpleDateFormat(format, Locale.getDefault())
    formatter.timeZone = TimeZone.getDefault()
    return formatter.format(this)
}
