/*
 * A decision on a leave request, either approve or decline.
 */
package app.leave.approval

enum class LeaveDecision {
    Approve,
    Decline,
}
