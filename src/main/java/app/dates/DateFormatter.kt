package app.dates

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Short display forms of a date, in the device's locale. */
object DateFormatter {
    /** "Mon 7 Dec", or "7 Dec 2026" with [includeYear]. */
    fun formatDate(date: LocalDate, includeYear: Boolean): String =
        date.format(DateTimeFormatter.ofPattern(if (includeYear) "d MMM yyyy" else "EEE d MMM", Locale.getDefault()))

    /** The month and year: "Dec 2026". */
    fun formatMonth(date: LocalDate): String = date.format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.getDefault()))

    /** The day of the month: "7". */
    fun formatDay(date: LocalDate): String = date.dayOfMonth.toString()

    /** "7 Dec". */
    fun formatDayAndMonth(date: LocalDate): String = date.format(DateTimeFormatter.ofPattern("d MMM", Locale.getDefault()))
}
