/*
 * Events sent to the screen; the approval outcome is the only kind.
 */
package app.leave.approval

public sealed class LeaveDetailsEvent {
    public data class LeaveApprovalResult(val success: Boolean) : LeaveDetailsEvent()
}
