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

/**
 * Approve and decline call the remote source directly and touch no cache. A null leavePeriods list
 * is sent as null rather than as an empty list. Each period's duration goes out in milliseconds.
 */
class LeaveApprovalRepository(
    private val remoteSource: LeaveApi,
    cacheManager: CacheManager,
) {
    private val teamLeaveRequestsCache = cacheManager.getOrCreate<List<TeamLeave>>(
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
            organisationId = organisationId,
            leaveRequestId = leaveRequestId,
            approveRequestEntity = ApproveLeaveRequestEntity(
                leavePeriods = leavePeriods?.map { period ->
                    LeavePeriodEntity(
                        periodDescription = period.periodDescription,
                        calendarSequenceNumber = period.calendarSequenceNumber,
                        leaveDurationMillis = period.leaveDuration.toMillis(),
                    )
                },
            ),
        ).toLeaveDetails()

    /**
     * Decline a leave request
     */
    suspend fun declineLeaveRequest(
        organisationId: String,
        leaveRequestId: String,
        decisionReason: String,
    ): LeaveDetails = remoteSource
        .declineLeaveRequest(
            organisationId = organisationId,
            leaveRequestId = leaveRequestId,
            declineLeaveRequestEntity = DeclineLeaveRequestEntity(decisionReason = decisionReason),
        ).toLeaveDetails()

   /**
    * A failed Result passes through unchanged. Start and end dates stay as ISO 8601 strings.
    * balanceMillis becomes a Duration, so 27,000,000 ms is 7.5 hours.
    */
   suspend fun getLeaveDetails(organisationId: String, leaveRequestId: String): Result<LeaveDetailsForApproval> {
      // Unlike mapCatching, map does not catch exceptions. An exception while building the model
      // escapes to the caller instead of becoming a failure.
      return remoteSource.getLeaveApprovalDetails(organisationId, leaveRequestId).map { leaveForApprovalEntity ->
           LeaveDetailsForApproval(
              id = leaveForApprovalEntity.id,
              startDateIso8601 = leaveForApprovalEntity.startDate,
              endDateIso8601 = leaveForApprovalEntity.endDate,
              status = leaveForApprovalEntity.status,
              approvers = leaveForApprovalEntity.approvers.map(RootModule::toLeaveApprover),
              description = leaveForApprovalEntity.description,
              entitlementType = LeaveEntitlementType(
                 id = leaveForApprovalEntity.entitlementType.id,
                 name = leaveForApprovalEntity.entitlementType.name,
              ),
              balanceMillis = Duration.ofMillis(leaveForApprovalEntity.balanceMillis),
              submittedBy = PersonName(
                 givenName = leaveForApprovalEntity.submittedBy.givenName,
                 familyName = leaveForApprovalEntity.submittedBy.familyName,
              ),
              leavePeriods = leaveForApprovalEntity.leavePeriods.map(LifecycleScopes::toLeavePeriod),
           )
        }
   }
}
