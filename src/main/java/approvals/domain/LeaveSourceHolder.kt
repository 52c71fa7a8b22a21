/*
 * Wraps a ClaimApprovalsRepository in a holder with an empty companion object.
 */
package approvals.domain

import expenses.claims2.ClaimApprovalsRepository

internal class LeaveSourceHolder(val source: ClaimApprovalsRepository) {

    companion object
}
