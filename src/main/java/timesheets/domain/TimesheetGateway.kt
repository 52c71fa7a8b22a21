/*
 * Keeps an OrganisationLoader and TimesheetsRepository and declares no methods.
 */
package timesheets.domain

import app.data.TimesheetsRepository
import app.network2.OrganisationLoader

class TimesheetGateway(
    private val api: OrganisationLoader,
    private val repository: TimesheetsRepository
)
