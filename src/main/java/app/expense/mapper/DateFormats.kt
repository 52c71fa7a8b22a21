/*
 * Holds shared formatters for a plain date and for a UTC timestamp with seconds. SimpleDateFormat
 * is not thread-safe, so each helper locks the formatter it uses for the whole call.
 */
package app.expense.mapper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private object DateFormats {
    /**
     * No time zone is set, so dates are parsed and formatted in the JVM default zone.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    /**
     * The pattern has no zone field. Text is read as UTC, and any trailing characters after the
     * seconds are ignored by DateFormat.parse.
     */
    val utcDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
}

/**
 * Throws ParseException when the text does not start with a date in this pattern.
 */
internal fun String.parseDate(): Date =
    synchronized(DateFormats.dateFormat) { DateFormats.dateFormat.parse(this) }

internal fun String.parseUtcDate(): Date =
    synchronized(DateFormats.utcDateFormat) { DateFormats.utcDateFormat.parse(this) }

/**
 * Uses the same formatter as parseDate, so its output parses back with parseDate.
 */
internal fun Date.formatDate(): String =
    synchronized(DateFormats.dateFormat) { DateFormats.dateFormat.format(this) }
