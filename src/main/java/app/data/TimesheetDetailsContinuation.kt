/*
 * Returns the cached timesheet summary when its id matches, otherwise fetches; forceRefresh always
 * fetches.
 */
package app.data

import app.domain.model.TimesheetSummary

suspend fun TimesheetsRepository.getTimesheetDetails(
	timesheetId: String,
	forceRefresh: Boolean,
	employeeId: String
): TimesheetSummary {
	// A cached summary for a different timesheet counts as a miss.
	val cached = timesheetDetailsCache
		.value
		?.takeIf { it.id == timesheetId }
	return if (forceRefresh || cached == null) {
		fetchTimesheetDetails(
			employeeId = employeeId,
			id = timesheetId
		)
	}
	else {
		cached
	}
}
