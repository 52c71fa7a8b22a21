/*
 * Wraps the leave API for one tenant at a time and turns its responses into domain models such as
 * Leave, LeaveDetails, LeaveApprover and LeaveBalance. Create and update turn an
 * UpsertLeaveRequest into an entity first, then map the response back. Delete and approver lookups
 * run through safeApiCall, and any Throwable they raise is rethrown as NetworkException. Approvers
 * are read through a cache; the two request-list caches are public and are not read by this class.
 */
package app.data

import app.leave.model.Leave
import app.leave.model.LeaveApprover
import app.leave.model.LeaveBalance
import app.leave.model.LeaveDetails
import app.leave.model.LeaveListFilter
import app.leave.model.SortOrder
import app.leave4.UpsertLeaveRequest
import app.network.safeApiCall
import cache.CacheManager
import cache.getOrDo
import com.obvedex.exceptions.NetworkException
import java.time.LocalDate
import cyvoza.LeaveApi
import retrofit2.await

class LeaveRepository(
    internal val remoteSource: LeaveApi,
    cacheManager: CacheManager
) {
    val previousRequestsCache =
        cacheManager.getOrCreate<List<Leave>>("xero-me-my-leave-requests-previous")
    val upcomingRequestsCache =
        cacheManager.getOrCreate<List<Leave>>("xero-me-my-leave-requests-upcoming")
    private val approversCache =
        cacheManager.getOrCreate<List<LeaveApprover>>("xero-me-my-leave-approvers")

    suspend fun fetchLeaveRequests(
        tenantId: String,
        filter: LeaveListFilter,
        sortBy: SortOrder
    ): List<Leave> {
        // Maps the sort order to the API's direction text; Unspecified becomes null, so no
        // direction value is supplied.
        val direction = when (sortBy) {
            SortOrder.Ascending -> "asc"
            SortOrder.Descending -> "desc"
            SortOrder.Unspecified -> null
        }
        // The filter's enum name is lowercased for the API, and today's local date is sent with
        // it, so the same filter can return different leave as days pass.
        return remoteSource.getLeaves(tenantId, filter.name.lowercase(), LocalDate.now(), direction)
            .await()
            .map { Leave(it.id, it.startDate, it.endDate, it.status, it.leaveTypeName) }
    }

    suspend fun createLeaveEntry(
        tenantId: String,
        upsertLeaveRequest: UpsertLeaveRequest
    ): LeaveDetails {
        // Create and update share this conversion, so a change to toLeaveEntity affects both
        // requests.
        val dto = upsertLeaveRequest.toLeaveEntity()
        val response = remoteSource.createLeave(tenantId, dto)
        return response.toDomainModel()
    }

    suspend fun getLeaveEntry(tenantId: String, id: String): LeaveDetails {
        val response = remoteSource.getLeaveDetails(tenantId, id)
        return response.toDomainModel()
    }

    suspend fun updateLeaveEntry(
        tenantId: String,
        id: String,
        upsertLeaveRequest: UpsertLeaveRequest
    ): LeaveDetails {
        val dto = upsertLeaveRequest.toLeaveEntity()
        val response = remoteSource.updateLeave(tenantId, id, dto)
        return response.toDomainModel()
    }

    @Throws(NetworkException::class)
    suspend fun deleteLeave(tenantId: String, id: String) {
        // Every failure, including one raised inside safeApiCall, is rethrown as NetworkException,
        // with the original kept as the cause.
        try {
            safeApiCall {
                remoteSource.deleteLeave(tenantId, id)
            }
        } catch (e: Throwable) {
            throw NetworkException(e.message, e)
        }
    }

    @Throws(NetworkException::class)
    suspend fun getApprovers(tenantId: String): List<LeaveApprover> {
        try {
            return safeApiCall {
                // The remote call and the mapping run inside approversCache.getOrDo; the cache key
                // has no tenantId in it.
                approversCache.getOrDo {
                    val response = remoteSource.getLeaveApprovers(tenantId)
                    response.map { it.toDomainModel() }
                }
            }
        } catch (e: Throwable) {
            throw NetworkException(e.message, e)
        }
    }

    suspend fun getLeaveBalances(tenantId: String): List<LeaveBalance> {
        return remoteSource.getLeaveBalances(tenantId)
            .map {
                LeaveBalance(
                    currentBalance = it.currentBalance,
                    typeOfUnits = it.typeOfUnits,
                    id = it.id,
                    name = it.name
                )
            }
    }

    /**
     * This uses the same mapping as getLeaveBalances but reads from the leave-types endpoint, so
     * both return LeaveBalance lists.
     */
    suspend fun getLeaveTypeBalances(tenantId: String): List<LeaveBalance> {
        return remoteSource.getLeaveTypes(tenantId)
            .map {
                LeaveBalance(
                    currentBalance = it.currentBalance,
                    typeOfUnits = it.typeOfUnits,
                    id = it.id,
                    name = it.name
                )
            }
    }
}
