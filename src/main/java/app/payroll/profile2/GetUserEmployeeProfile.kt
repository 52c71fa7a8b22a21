/*
 * Fetches the selected organisation and asks the repository for the current user's payroll profile
 * in it. When no organisation comes back, it returns a failure Result holding UnexpectedEnd.
 */
package app.payroll.profile2

import app.data.EmployeesRepository
import app.error.StaticThrowable
import app.network2.OrganisationLoader
import payroll.PayrollProfile

/**
 * Retrieves profile data for the currently logged in user.
 */
class GetUserEmployeeProfile constructor(
        private val service: OrganisationLoader,
        private val repository: EmployeesRepository
) {
    suspend operator fun invoke(organisationCheck: Boolean): Result<PayrollProfile> {
        val organisation = service.fetchOrganisations() ?: return Result.failure(
                StaticThrowable.UnexpectedEnd
        )

        // There is no runCatching here, so an exception thrown by either call reaches the caller
        // instead of becoming a failure Result.
        return repository.getEmployeeProfile(organisation.id, organisationCheck)
    }
}
