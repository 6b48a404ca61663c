package util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Date formatting of epoch-millisecond timestamps in the device's time zone. */
object DateFormatter {

    /** [millis] written with the SimpleDateFormat [pattern], e.g. "dd MMM yyyy HH:mm". */
    @JvmStatic
    fun formatMillis(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** Whether [millis] falls on today's date. */
    @JvmStatic
    fun isToday(millis: Long): Boolean {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = millis }
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
            now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
    }

    /** ([millis1] - [millis2]) in whole [unit]s (a unit in milliseconds, e.g. 86400000 for days). */
    @JvmStatic
    fun getTimeSpan(millis1: Long, millis2: Long, unit: Int): Long = (millis1 - millis2) / unit
}
