/*
 * Turns dates, times and durations into display strings and converts between Duration, LocalTime,
 * Date and LocalDate. It also reads the Compose configuration for night mode and has two
 * interpolation helpers. Every formatter is created fresh inside its call, mostly with the locale
 * from defaultLocale, so no formatter state is shared between calls. formatWeekRange uses
 * formatDayMonth for both ends of a Monday-based week.
 */
package app.format

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToInt

object DateUtils2 {
    /**
     * Masks uiMode with UI_MODE_NIGHT_MASK before comparing, so other mode bits cannot change the
     * result; it must be called from composition.
     */
    @Composable
    fun isDarkTheme(): Boolean =
        LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    fun defaultLocale(): Locale = Locale.getDefault()

    // Helpers

    fun formatDurationAsHoursMinutes(duration: Duration?): String {
        // A null duration is treated as zero and prints "0:00".
        val d = duration ?: Duration.ZERO
        val sign = if (d.isNegative) "-" else ""
        val hours = abs(d.toHours())
        // Both parts take abs so the sign is printed once: -90 minutes gives toHours -1 and
        // remainder -30, printed as "-1:30".
        val minutes = abs(d.minutesRemainder())
        return String.format("$sign%d:%02d", hours, minutes)
    }

    /**
     * Treats the value as an elapsed span, so hours are not wrapped at 24: 5,400,000 ms gives 1
     * hour and 90 - 60 = 30 minutes, "1:30".
     */
    fun formatMillisAsHoursMinutes(unixTimeMillis: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(unixTimeMillis)
        val minutes =
            TimeUnit.MILLISECONDS.toMinutes(unixTimeMillis) - TimeUnit.HOURS.toMinutes(hours)
        return java.lang.String.format("%d:%02d", hours, minutes)
    }

    /**
     * Seconds and nanoseconds of the time are dropped.
     */
    fun toDuration(time: LocalTime): Duration =
        Duration.ofHours(time.hour.toLong()).plusMinutes(time.minute.toLong())

    /**
     * Wraps into one day, so 25h30m becomes 01:30; LocalTime.of throws on negative parts, so the
     * duration must not be negative.
     */
    fun toLocalTime(duration: Duration): LocalTime {
        val hours = duration.toHours() % 24
        val minutes = duration.minutesRemainder() % 60
        return LocalTime.of(hours.toInt(), minutes.toInt())
    }

    /**
     * Uses the device's default zone, so the same instant can give different dates on different
     * devices.
     */
    fun Date.toLocalDate(): LocalDate =
        toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

    /**
     * Minutes left after whole hours: 150 minutes is 2 hours, leaving 30.
     */
    fun Duration.minutesRemainder() = minusHours(toHours()).toMinutes()

// Strings

    fun formatIsoDateTime(date: Date?): String? {
        if (date == null) {
            return null
        }
        // Locale.ENGLISH keeps the digits ASCII whatever the user locale; the pattern has no
        // offset, so the time is written in the default zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        return sdf.format(date.time)
    }

    /**
     * The pattern uses the default locale for day and month names, e.g. "Mon 3 Jun" followed by
     * the suffix only when showSuffix is true.
     */
    fun LocalDate.formatDateWithSuffix(showSuffix: Boolean, suffix: String): String =
        format(DateTimeFormatter.ofPattern("EEE d MMM")) + if (!showSuffix) "" else suffix

    fun formatDayMonth(date: Date): String {
        return SimpleDateFormat("d MMM", defaultLocale()).format(date)
    }

    @JvmStatic
    fun formatDayMonthYear(date: Date?): String? = date?.let {
        SimpleDateFormat("dd MMM, yyyy", defaultLocale()).format(date)
    }

    fun formatDayMonthNullable(date: Date?): String? = date?.let {
        SimpleDateFormat("dd MMM", defaultLocale()).format(date)
    }

    fun formatMonthYear(date: Date?): String? = date?.let {
        SimpleDateFormat("MMMM yyyy", defaultLocale()).format(date)
    }

    /**
     * For Wednesday 12 June the start is Monday 10 June and the end Sunday 16 June, giving "10 -
     * 16 Jun"; across months it gives "30 Jun - 6 Jul".
     */
    fun formatWeekRange(date: Date): String {
        val calendarStart = Calendar.getInstance()
        calendarStart.firstDayOfWeek = Calendar.MONDAY
        calendarStart.time = date
        // firstDayOfWeek must be set before this step so the move to Monday stays inside a
        // Monday-first week.
        calendarStart[Calendar.DAY_OF_WEEK] = calendarStart.firstDayOfWeek
        val startDate: Date = calendarStart.time

        val calendarEnd = Calendar.getInstance()
        calendarEnd.firstDayOfWeek = Calendar.MONDAY
        calendarEnd.time = date
        calendarEnd[Calendar.DAY_OF_WEEK] = calendarEnd.firstDayOfWeek
        // Adding to DAY_OF_YEAR rolls the month and year over when needed.
        calendarEnd.add(Calendar.DAY_OF_YEAR, 6)
        val endDate: Date = calendarEnd.time

        val startString = formatDayMonth(startDate)
        val endString = formatDayMonth(endDate)

        val startMonth = SimpleDateFormat("MMMM", defaultLocale()).format(startDate)
        val endMonth = SimpleDateFormat("MMMM", defaultLocale()).format(endDate)

        // Only the month names are compared; when they match, the start drops its month so it is
        // not repeated.
        return if (startMonth == endMonth) {
            val day = SimpleDateFormat("d", defaultLocale()).format(startDate)
            "$day - $endString"
        } else {
            "$startString - $endString"
        }
    }

    // Misc
    fun lerpFloat(a: Float, b: Float, t: Float) = a * (1 - t) + b * t
    /**
     * Here b is the fraction and t the target: a = 10, t = 20, b = 0.25 gives 10 + round(2.5) =
     * 13.
     */
    fun lerpInt(a: Int, b: Float, t: Int) = a + ((t - a) * b.toDouble()).roundToInt()
}
