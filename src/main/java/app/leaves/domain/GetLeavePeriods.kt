/*
 * Returns leave periods for the caller's organisation between the two given dates.
 */
package app.leaves.domain

import app.data.LeaveRepository
import app.data.getLeavePeriods
import app.error.StaticThrowable
import app.leave.model.LeavePeriod
import app.network.safeApiCall
import app.network2.OrganisationLoader
import java.time.LocalDate

class GetLeavePeriods(val api: OrganisationLoader,
                      val leaveRepository: LeaveRepository) {

    suspend operator fun invoke(startDate: LocalDate, endDate: LocalDate): List<LeavePeriod> {

        // This lookup sits outside safeApiCall, so only the repository call is passed through it,
        // and a null organisation throws UnexpectedEnd.
        val organisation = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd

        return safeApiCall { leaveRepository.getLeavePeriods(organisation.id, startDate, endDate) }

    }

}
