package app.payroll.profile2

import app.data.EmployeesRepository
import app.leave4.LeaveRecord
import app.network2.OrganisationLoader

/**
 * Retrieves a specific employee profile by profile ID.
 */
class GetEmployeeProfile constructor(
        private val service: OrganisationLoader,
        private val repository: EmployeesRepository
) {
    /**
     * runCatching turns every exception into Result.failure, including the one thrown when no
     * organisation is selected.
     */
    suspend operator fun invoke(
            profileId: String,
            organisationCheck: Boolean
    ): Result<LeaveRecord> = runCatching {
        val organisation = service.fetchOrganisations() ?: throw IllegalStateException("User have not selected organisation")

        // When organisationCheck is true, the employees cache is cleared before the lookup;
        // otherwise the cached value is left as is.
        if (organisationCheck) repository.employeesCache.value = null

        repository.getEmployee(profileId, organisation.id, false)
    }
}
