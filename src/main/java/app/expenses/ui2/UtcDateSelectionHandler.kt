package app.expenses.ui2

import errorreporting.ErrorLogger
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Converts a selection given in UTC milliseconds to a local [Date] at the start of the same calendar day.
 */
class UtcDateSelectionHandler(
    /**
     * Handler that receives the converted date.
     */
    val onDateSelected: (Date) -> Unit,
) : (Long?) -> Unit {
    /**
     * selection must not be null, because null throws here.
     */
    override fun invoke(selection: Long?) {
        val calendar =
            Calendar.getInstance().apply {
                timeInMillis = selection!!
                // Changing the zone keeps the instant, so the fields below are read as the UTC
                // date.
                timeZone = TimeZone.getTimeZone("UTC")
            }
        // Uses the default zone, so the result is local midnight of that UTC date. For example, 0
        // ms gives 1970-01-01 00:00 local time.
        val utcCalendar =
            Calendar.getInstance().apply {
                set(Calendar.YEAR, calendar[Calendar.YEAR])
                set(Calendar.MONTH, calendar[Calendar.MONTH])
                set(Calendar.DAY_OF_MONTH, calendar[Calendar.DAY_OF_MONTH])
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
        val date = Date(utcCalendar.timeInMillis)
        ErrorLogger.logMessage("Date after pick: $date")
        onDateSelected(date)
    }
}
