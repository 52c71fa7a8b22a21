package app.leave.approval

/**
 * Same values as ApprovalAction, but a distinct type.
 */
internal enum class LeaveDecision {
    Approve,
    Decline,
}
