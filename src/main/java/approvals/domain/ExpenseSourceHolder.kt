/*
 * Wraps a ClaimApprovalsRepository in a holder with an empty companion object.
 */
package approvals.domain

import expenses.claims2.ClaimApprovalsRepository

internal class ExpenseSourceHolder(val source: ClaimApprovalsRepository) {

    companion object
}
