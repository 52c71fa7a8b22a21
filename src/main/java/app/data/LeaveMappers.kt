package app.data

import app.leave.model.LeaveApprover
import app.leave.model.LeaveDetails
import app.leave.model.LeaveEntitlementType
import app.leave.model.LeavePeriod
import app.leave.model.PersonName
import app.leave4.UpsertLeaveRequest
import com.obvedex.payroll.infrastructure.data.entity.leave.LeaveApproverEntity
import com.obvedex.payroll.infrastructure.data.entity.leave.LeaveDetailsEntity
import com.obvedex.payroll.infrastructure.data.entity.leave.LeavePeriodEntity
import com.obvedex.payroll.infrastructure.data.entity.leave.UpsertLeaveRequestEntity
import java.time.Duration

/** The leave API's entities to the leave models and back. */
fun LeaveDetailsEntity.toDomainModel(): LeaveDetails = LeaveDetails(
    id = id,
    startDate = startDate,
    endDate = endDate,
    status = status,
    approvers = approvers.map { it.toDomainModel() },
    description = description,
    entitlementType = LeaveEntitlementType(entitlementType.id, entitlementType.name),
    submittedBy = PersonName(submittedBy.givenName, submittedBy.familyName),
    decisionReason = decisionReason,
    leavePeriods = leavePeriods.map { it.toDomainModel() },
)

/**
 * Arguments are positional: id, given name, family name, then the self-approver flag.
 */
fun LeaveApproverEntity.toDomainModel(): LeaveApprover = LeaveApprover(id, givenName, familyName, isSelfApprover)

/**
 * Milliseconds become a Duration; for example 27,000,000 ms gives PT7H30M.
 */
fun LeavePeriodEntity.toDomainModel(): LeavePeriod =
    LeavePeriod(calendarSequenceNumber, Duration.ofMillis(leaveDurationMillis), periodDescription)

/**
 * Inverse of the mapping above, but the entity takes the description first, then the sequence
 * number, then milliseconds; toMillis drops any sub-millisecond part.
 */
fun LeavePeriod.toLeavePeriodEntity(): LeavePeriodEntity =
    LeavePeriodEntity(periodDescription, calendarSequenceNumber, leaveDuration.toMillis())

/**
 * A null leaveDuration sends null singleDayMilliseconds, approvers pass through unchanged, and
 * only the modified periods are sent, each through toLeavePeriodEntity.
 */
fun UpsertLeaveRequest.toLeaveEntity(): UpsertLeaveRequestEntity = UpsertLeaveRequestEntity(
    description = description,
    startDate = startDate,
    endDate = endDate,
    singleDayMilliseconds = leaveDuration?.toMillis(),
    entitlementTypeId = entitlementTypeId,
    approvers = approvers,
    updatedLeavePeriods = modifiedLeavePeriods.map { it.toLeavePeriodEntity() },
)
