/*
 * Sends leave approval decisions and reads leave details for approval through LeaveApi, converting
 * between domain models and API entities. Approval sends an optional list of edited leave periods
 * with each duration in milliseconds, so 7.5 hours becomes 27,000,000; it sends null when no
 * periods are given. Decline sends only the reason text. Both return the API response converted to
 * LeaveDetails, and getLeaveDetails builds a LeaveDetailsForApproval from the details entity.
 */
package app.data

import app.leave.model.LeaveDetails
import app.leave.model.LeaveDetailsForApproval
import app.leave.model.LeaveEntitlementType
import app.leave.model.LeavePeriod
import app.leave.model.PersonName
import app.leave.model.TeamLeave
import cache.CacheManager
import com.obvedex.payroll.infrastructure.data.entity.leave.ApproveLeaveRequestEntity
import com.obvedex.payroll.infrastructure.data.entity.leave.DeclineLeaveRequestEntity
import com.obvedex.payroll.infrastructure.data.entity.leave.LeavePeriodEntity
import cyvoza.LeaveApi
import java.time.Duration

class LeaveApprovalRepository(
    internal val remoteSource: LeaveApi,
    cacheManager: CacheManager,
) {
    /**
     * Being internal, this cache entry is visible to other code in the same module under its key.
     */
    internal val teamLeaveRequestsCache = cacheManager.getOrCreate<List<TeamLeave>>(
        key = "xero-me-team-leave-requests",
    )

    /**
     * Approve a leave request
     */
    suspend fun approveLeaveRequest(
        organisationId: String,
        leaveRequestId: String,
        leavePeriods: List<LeavePeriod>?,
    ): LeaveDetails = remoteSource
        .approveLeaveRequest(
            orgId = organisationId,
            leaveRequestId = leaveRequestId,
            request = ApproveLeaveRequestEntity(
                updatedLeavePeriods = leavePeriods?.map { period ->
                    LeavePeriodEntity(
                        periodDescription = period.periodDescription,
                        calendarSequenceNumber = period.calendarSequenceNumber,
                        leaveDurationMillis = period.leaveDuration.toMillis(),
                    )
                },
            ),
        ).toDomainModel()

    /**
     * Decline a leave request
     */
    suspend fun declineLeaveRequest(
        organisationId: String,
        leaveRequestId: String,
        decisionReason: String,
    ): LeaveDetails = remoteSource
        .declineLeaveRequest(
            orgId = organisationId,
            leaveRequestId = leaveRequestId,
            request = DeclineLeaveRequestEntity(decisionReason = decisionReason),
        ).toDomainModel()

   /**
    * The entity is copied field by field. The balance in milliseconds becomes a Duration, so
    * 3,600,000 gives one hour. The entitlement type and submitter are rebuilt as
    * LeaveEntitlementType and PersonName, and approvers and leave periods are converted element by
    * element.
    */
   suspend fun getLeaveDetails(organisationId: String, leaveRequestId: String): Result<LeaveDetailsForApproval> {
      // Result.map passes a failed Result through unchanged and runs the block only on success;
      // unlike mapCatching, it does not catch an exception thrown inside the block, which reaches
      // the caller.
      return remoteSource.getLeaveApprovalDetails(organisationId, leaveRequestId).map { leaveForApprovalEntity ->
           LeaveDetailsForApproval(
              id = leaveForApprovalEntity.id,
              startDate = leaveForApprovalEntity.startDate,
              endDate = leaveForApprovalEntity.endDate,
              status = leaveForApprovalEntity.status,
              approvers = leaveForApprovalEntity.approvers.map { it.toDomainModel() },
              description = leaveForApprovalEntity.description,
              entitlementType = LeaveEntitlementType(
                 id = leaveForApprovalEntity.entitlementType.id,
                 name = leaveForApprovalEntity.entitlementType.name,
              ),
              balanceDuration = Duration.ofMillis(leaveForApprovalEntity.balanceMillis),
              submittedBy = PersonName(
                 givenName = leaveForApprovalEntity.submittedBy.givenName,
                 familyName = leaveForApprovalEntity.submittedBy.familyName,
              ),
              leavePeriods = leaveForApprovalEntity.leavePeriods.map { it.toDomainModel() },
           )
        }
   }
}
