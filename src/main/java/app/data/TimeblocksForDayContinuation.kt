/*
 * Fetches a timesheet and returns the timeblocks of the entry whose date converts to the given
 * LocalDate, or null when none matches.
 */
package app.data

import app.domain.model.TimeblockDetails
import app.domain.model.TimesheetSummary
import app.format.DateUtils2.toLocalDate
import app.network.safeApiCall
import java.time.LocalDate

suspend fun TimesheetsRepository.getTimeblocksForDay(
	employeeId: String,
	organisationId: String,
	day: LocalDate
): List<TimeblockDetails>? {
	// A result that is not WithDuration becomes an empty list, so the lookup returns null.
	val entries = (safeApiCall {
		fetchTimesheetDetails(employeeId, organisationId)
	} as? TimesheetSummary.WithDuration)
		?.entries.orEmpty()
	return entries
		.firstOrNull { it.date.toLocalDate() == day }
		?.timeblocks
}
