/*
 * Deletes a leave entry by id within the caller's organisation, returning a Result and logging the
 * deletion only on success.
 */
package app.leaves.domain

import app.data.LeaveRepository
import app.error.StaticThrowable
import app.network2.OrganisationLoader
import app.timesheet.tracking.TimesheetEventLogger

class DeleteLeaveRequest(val api: OrganisationLoader,
                         session: TimesheetEventLogger,
                         val leavesRepository: LeaveRepository) {

    val session: TimesheetEventLogger = session

    suspend operator fun invoke(leaveId: String): Result<Unit> {

        val result = runCatching {

            // Throwing here, inside runCatching, turns a missing organisation into a failed Result
            // rather than a thrown exception.
            val organisation = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd

            leavesRepository.deleteLeave(organisation.id, leaveId)
        }

        result.onSuccess { session.trackLeaveRequestDeleted(leaveId) }

        return result

    }
}
