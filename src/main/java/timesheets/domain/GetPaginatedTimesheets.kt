package timesheets.domain

import app.data.TimesheetsRepository
import app.network2.OrganisationLoader

/**
 * api stays public because GetSelectedOrganisationId reads it through this holder.
 */
class GetPaginatedTimesheets(
    val api: OrganisationLoader,
    val repository: TimesheetsRepository
)
