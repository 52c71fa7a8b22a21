package timesheets.domain

import app.data.TimesheetsRepository
import app.domain.model.TimesheetSummary
import app.network2.OrganisationLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The timesheet's details in the selected organisation: fetched, then each change the cache sees. */
class GetTimesheet(
    val api: OrganisationLoader,
    val repository: TimesheetsRepository,
) {
    operator fun invoke(timesheetId: String): Flow<TimesheetSummary> =
        flow { GetTimesheetDetailsChangesCollector(this@GetTimesheet, timesheetId)(this) }
}
