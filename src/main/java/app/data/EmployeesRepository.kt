/*
 * Loads employee and profile data for an organisation from LeaveApi and maps it into app models,
 * passing each load to a CacheManager entry together with a forceNetwork flag. getEmployees is the
 * central path: getEmployee searches its list, and every call to it runs under a single Mutex, so
 * concurrent callers go through the fetch-and-map block one at a time. getEmployeeProfile uses its
 * own cache entry and takes no lock.
 */
package app.data

import app.leave4.LeaveRecord
import cache.CacheManager
import cache.doOrGet
import cache.doOrGetResult
import employee.profile.EmployeeProfileEntity
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import payroll.PayrollProfile
import cyvoza.LeaveApi

class EmployeesRepository(
    private val remoteSource: LeaveApi,
    cacheManager: CacheManager,
) {
    val employeesCache = cacheManager.getOrCreate<List<LeaveRecord>>(
        key = "payroll-employees-cache",
    )
    private val profileCache = cacheManager.getOrCreate<PayrollProfile>(
        key = "payroll-profile",
    )
    /**
     * kotlinx Mutex is not reentrant, so code running inside the lock must not call getEmployees
     * or getEmployee again, or it will suspend forever.
     */
    private val mutex = Mutex()

    suspend fun getEmployee(
        employeeId: String,
        organisationId: String,
        forceNetwork: Boolean = false,
    ): LeaveRecord {
        // first throws NoSuchElementException when no employee in the list has this id.
        return getEmployees(organisationId, forceNetwork)
            .first { it.id == employeeId }
    }

    suspend fun getEmployeeProfile(
        organisationId: String,
        forceNetwork: Boolean = false,
    ): Result<PayrollProfile> {
        return doOrGetResult(profileCache, forceNetwork) {
            // mapCatching turns an exception thrown by toPayrollProfileModel into a failed Result
            // instead of letting it escape.
            remoteSource.getMyProfile(organisationId).mapCatching {
                it.toPayrollProfileModel()
            }
        }
    }

    suspend fun getEmployees(
        organisationId: String,
        forceNetwork: Boolean = false,
    ): List<LeaveRecord> = mutex.withLock {
        doOrGet(employeesCache, forceNetwork) {
            remoteSource.getEmployees(organisationId).map { employee ->
                val employeeId = employee.employeeId
                val jobTitle = employee.jobTitle
                // First Name
                val firstName = if (employee.givenName.isNullOrEmpty()) employee.firstName else employee.givenName
                // Last name
                val lastName = if (employee.familyName.isNullOrEmpty()) employee.lastName else employee.familyName
                // Without a first name the full name is shown as "-"
                val fullName = when {
                    // For example, givenName "Ana" with an empty familyName and lastName "Lee"
                    // gives "Ana Lee", while a last name with no first name still gives "-".
                    !firstName.isNullOrEmpty() && !lastName.isNullOrEmpty() -> "$firstName $lastName"
                    !firstName.isNullOrEmpty() -> firstName
                    else -> "-"
                }
                val email = employee.email

                // id and employeeId both receive employeeId; phone takes the first non-null of
                // telephone, mobile and workPhone, and an empty string is not skipped.
                EmployeeProfileEntity(
                    id = employeeId,
                    organisationId = organisationId,
                    employeeId = employeeId,
                    jobTitle = jobTitle,
                    fullName = fullName,
                    dateOfBirth = employee.dateOfBirth,
                    email = email,
                    phone = employee.telephone ?: employee.mobile ?: employee.workPhone,
                    homeAddress = employee.address,
                    employmentStartDate = employee.startDate,
                    employmentEndDate = employee.endDate,
                )
            }
        }
    }
}
