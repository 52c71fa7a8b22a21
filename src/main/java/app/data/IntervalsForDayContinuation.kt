/*
 * Fetches a timesheet and returns the intervals of the entry whose Date equals the given day
 * exactly, or null when no entry qualifies.
 */
package app.data

import app.domain.model.Interval
import app.domain.model.TimesheetSummary
import app.network.safeApiCall
import java.util.Date

suspend fun TimesheetsRepository.getIntervalsForDay(
	organisationId: String,
	timesheetId: String,
	day: Date
): List<Interval>? {
	val entries = (safeApiCall {
		fetchTimesheetDetails(organisationId, timesheetId)
	} as? TimesheetSummary.WithIntervals)
		?.entries.orEmpty()

	val selectedDate = entries.firstOrNull { it.date == day }
	// && binds before ||, so an entry with an id returns its intervals even when they are empty or
	// null.
	return if (selectedDate?.intervals != null
		&& selectedDate.intervals.isNotEmpty()
		|| selectedDate?.id != null
	) {
		selectedDate.intervals
	} else {
		null
	}
}
