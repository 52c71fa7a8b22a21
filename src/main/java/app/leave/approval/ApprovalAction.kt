/*
 * The two actions a leave request can have running; null means none.
 */
package app.leave.approval

public enum class ApprovalAction {
    Approve,
    Decline,
}
