/*
 * Carries which approval action ran and whether it succeeded.
 */
package timesheet.approval

internal sealed class ApprovalAction2 {
    data class ActionResult(
        val actionType: ApprovalAction,
        val success: Boolean,
    ) : ApprovalAction2()
}
