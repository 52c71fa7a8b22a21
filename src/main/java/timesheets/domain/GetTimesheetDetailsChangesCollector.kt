package timesheets.domain

import app.flow.emitAll
import kotlinx.coroutines.flow.FlowCollector

class GetTimesheetDetailsChangesCollector(private val deps: GetTimesheetDetailsChanges, private val timesheetId: String) {

    /**
     * There is no runCatching here, so a missing organisation throws IllegalStateException
     * straight to the caller.
     */
    suspend operator fun invoke(collector: FlowCollector<Int>) {

        val selectedOrganisation = deps.api.fetchOrganisations()
            ?: throw IllegalStateException("User has not selected organisation")

        deps.repository.getTimesheetDetailsChanges(selectedOrganisation.id, timesheetId).emitAll(collector)
    }
}
