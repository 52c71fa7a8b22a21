/*
 * Pairs a screen identifier with the toolbar action offered for it.
 */
package app.approvals

data class ApprovalExperience(val screenIdentifier: String, val action: ApprovalAction)
