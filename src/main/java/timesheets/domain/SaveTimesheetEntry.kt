/*
 * Submits timesheet entries for the organisation returned by the loader, then reports the
 * submission to analytics and to the support chat service. The reports run only after a successful
 * submit, so a missing organisation or a failed repository Result skips both and returns a failed
 * Result.
 */
package timesheets.domain

import app.data.TimesheetsRepository
import app.domain.model.TrackingMode
import app.error.StaticThrowable
import app.mapping.analyticsTrackingMode
import app.network2.OrganisationLoader
import app.support.intercom.SupportChatService
import app.support.intercom.TimesheetTrackingMode
import app.timesheet.tracking.TimesheetEventLogger

class SaveTimesheetEntry(
    private val api: OrganisationLoader,
    private val repository: TimesheetsRepository,
    private val analytics: TimesheetEventLogger,
    private val intercom: SupportChatService,
) {
    suspend fun saveTimesheetEntry(
        timesheetId: String,
        entries: ArrayList<Any>,
        trackingMode: TrackingMode,
    ): Result<Unit> {
        return runCatching {
            val organization = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
            // The repository reports its own Result; a failure there fails the whole save.
            repository.submitTimesheet(organization.id, timesheetId, entries).getOrThrow()
        }.onSuccess {
            // onSuccess does not catch exceptions, so one thrown by either report reaches the
            // caller instead of becoming a failed Result.
            analytics.trackTimesheetSubmitted(timesheetId, analyticsTrackingMode(trackingMode))
            intercom.logTimesheetSubmitted(
                trackingMode = when (trackingMode) {
                    TrackingMode.DURATION -> TimesheetTrackingMode.DURATION
                    TrackingMode.TIME_TRACKING -> TimesheetTrackingMode.TIME_TRACKING
                },
            )
        }
    }
}
