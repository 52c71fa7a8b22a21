/*
 * Creates a leave entry under the caller's organisation and returns it wrapped in a Result,
 * logging a submission event with the new entry's id only when creation succeeds.
 */
package app.leaves.domain

import app.data.LeaveRepository
import app.error.StaticThrowable
import app.leave.model.LeaveDetails
import app.leave4.UpsertLeaveRequest
import app.network2.OrganisationLoader
import app.timesheet.tracking.TimesheetEventLogger

class CreateLeaveRequest(val api: OrganisationLoader,
                         session: TimesheetEventLogger,
                         val leaveRepository: LeaveRepository) {

    val session: TimesheetEventLogger = session

    suspend operator fun invoke(request: UpsertLeaveRequest): Result<LeaveDetails> {

        val result = runCatching {

            val organisation = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd

            leaveRepository.createLeaveEntry(organisation.id, request)

        }

        // Runs only on success, so a failed organisation lookup or a failed create leaves the
        // event unlogged.
        result.getOrNull()?.also { session.trackLeaveRequestSubmitted(it.id) }

        return result
    }
}
