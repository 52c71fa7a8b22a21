package app.format

import app.dates.DateFormatter
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

// The leave screens' date forms (the given LeaveDetails and LeaveApproval name them), on the app's DateFormatter.

/** "Fri 19 Feb": no year. */
fun formatDate(date: LocalDate): String = DateFormatter.formatDate(date, includeYear = false)

/** "15 Feb". */
fun formatDayMonth(date: LocalDate): String = DateFormatter.formatDayAndMonth(date)

/** The month with its year, so the same month of two years differs. */
fun LocalDate.monthOf(): String = DateFormatter.formatMonth(this)

/** "7 Dec 2026", or "07 Dec 2026" with [includeLeadingZero]. */
fun formatDateWithYear(date: LocalDate, includeLeadingZero: Boolean): String =
    if (includeLeadingZero) date.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault()))
    else DateFormatter.formatDate(date, includeYear = true)

object DateFormatting {
    /** The full date, the year included. */
    fun formatDate(date: LocalDate, includeLeadingZero: Boolean) = formatDateWithYear(date, includeLeadingZero)

    fun monthOf(date: LocalDate) = date.monthOf()

    fun formatDayOfMonth(date: LocalDate) = DateFormatter.formatDay(date)

    /** Day and month, no year. */
    fun formatMonth(date: LocalDate) = DateFormatter.formatDayAndMonth(date)
}
