/*
 * Streams every change to one timesheet's details into a caller's FlowCollector, scoped to the
 * selected organisation.
 */
package timesheets.domain

import app.domain.model.TimesheetSummary
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.FlowCollector

class GetTimesheetDetailsChangesCollector(private val deps: GetTimesheet, private val timesheetId: String) {

    suspend operator fun invoke(collector: FlowCollector<TimesheetSummary>) {

        val selectedOrganisation = deps.api.fetchOrganisations()
            ?: throw IllegalStateException("User has not selected organisation")

        // emitAll suspends until the repository flow completes, so this call lasts as long as that
        // flow does.
        collector.emitAll(deps.repository.getTimesheetDetailsChanges(selectedOrganisation.id, timesheetId))
    }
}
