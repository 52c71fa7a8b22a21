/*
 * Holds the approval experiences the approvals screen shows, in list order.
 */
package app.approvals

data class ApprovalsViewState(
    val experiences: List<ApprovalExperience>,
)
