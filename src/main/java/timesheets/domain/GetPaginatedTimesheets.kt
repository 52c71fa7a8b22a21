package timesheets.domain

import app.data.TimesheetsPagingSource
import app.data.TimesheetsRepository
import app.error.StaticThrowable
import app.network2.OrganisationLoader

/**
 * api stays public because GetSelectedOrganisationId reads it through this holder.
 */
class GetPaginatedTimesheets(
    val api: OrganisationLoader,
    val repository: TimesheetsRepository
) {
    /** A paging source over the user's timesheets in the selected organisation, 30 days a page. */
    operator fun invoke(): TimesheetsPagingSource = TimesheetsPagingSource(
        { (api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd).id },
        repository.remoteSource,
        30,
    )
}
