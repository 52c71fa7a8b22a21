/*
 * Fetches an organisation's team leave entries from the repository's remote source and maps each
 * into a TeamLeave; the class implements a suspend function type, so callers run it by invoking
 * the instance.
 */
package app.data

import app.leave.model.TeamLeave
import app.leave4.Employee

/**
 * Get team leave entries.
 *
 * @param repository The repository.
 * @param organisationId The organisation id.
 */

class TeamLeaveEntriesCoroutine(private val repository: LeaveApprovalRepository,
                                private val organisationId: String) : suspend () -> List<TeamLeave> {

    override suspend operator fun invoke(): List<TeamLeave> =
            repository.remoteSource
                    .getTeamLeaves(organisationId, true)
                    .map {
                        // A missing employee stays null, because let only builds an Employee when
                        // one is present.
                        TeamLeave(it.id, it.startDate, it.endDate, it.status, it.leaveTypeName, it.employee?.let {
                            employeeEntity ->
                            Employee(employeeEntity.givenName, employeeEntity.familyName)
                        })
                    }

}
