/*
 * Toolbar actions an approvals screen can offer: nothing, or showing history.
 */
package app.approvals

 enum class ApprovalAction {
    None,
    ShowHistory,
}
