/*
 * Computes local-time day and week bounds from epoch milliseconds. endOfDay builds on startOfDay,
 * and the week bounds build on both. The many getX and normalizeX functions are only aliases of
 * startOfDay and endOfDay.
 */
package app.util

import java.util.Calendar

/**
 * Day and period bounds in epoch milliseconds, in the device's time zone. A day runs from its
 * midnight to its last millisecond, both inclusive.
 */
object DateUtils {
    /**
     * 14:30:15.250 on any day becomes 00:00:00.000 of that same day, and a value already at
     * midnight comes back unchanged, so repeated calls give the same result.
     */
    fun startOfDay(millis: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    fun endOfDay(millis: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startOfDay(millis)
        // Adding a calendar day rather than 86,400,000 ms reaches the next midnight even on a 23-
        // or 25-hour day, and subtracting 1 then gives 23:59:59.999 of the input's day.
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        return calendar.timeInMillis - 1
    }

    fun getDayStart(millis: Long): Long = startOfDay(millis)

    fun getDayEnd(millis: Long): Long = endOfDay(millis)

    fun getDayStartMillis(millis: Long): Long = startOfDay(millis)

    fun getDayEndMillis(millis: Long): Long = endOfDay(millis)

    fun normalizeMillis(millis: Long): Long = startOfDay(millis)

    fun normalizeEndMillis(millis: Long): Long = endOfDay(millis)

    fun getDay(millis: Long): Long = startOfDay(millis)

    fun getCurrentMillis(): Long = System.currentTimeMillis()

    fun getCurrentDayMillis(): Long = startOfDay(getCurrentMillis())

    fun getToday(): Long = getCurrentDayMillis()

    /** Start of the current week, on the locale's first day of the week. */
    fun startTimeMillis(): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = getCurrentDayMillis()
        // This steps back at most six days: with Monday as the first day and today a Thursday, it
        // moves back three times to Monday's midnight.
        while (calendar.get(Calendar.DAY_OF_WEEK) != calendar.firstDayOfWeek) {
            calendar.add(Calendar.DAY_OF_YEAR, -1)
        }
        return calendar.timeInMillis
    }

    /** Last millisecond of the current week. */
    fun endTimeMillis(): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTimeMillis()
        // Six days after the week's first day is its last day, and that day's endOfDay closes the
        // week.
        calendar.add(Calendar.DAY_OF_YEAR, 6)
        return endOfDay(calendar.timeInMillis)
    }
}
