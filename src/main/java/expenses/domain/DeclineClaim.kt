package expenses.domain

import app.expense.ExpenseStatus
import expenses.claims2.ClaimApprovalsRepository
import expenses.claims2.ClaimsRepositoryImpl

/**
 * Declines the claim [id] with the approver's [comment], against the claim's latest eTag, and
 * reports the decline.
 */
internal class DeclineClaim(
    private val approvals: ClaimApprovalsRepository,
    private val claims: ClaimsRepositoryImpl,
    private val reporter: ReportClaimDeclined,
) {
    suspend fun execute(id: String, comment: String) {
        val claim = claims.get(id, false)
        approvals.declineExpense(id, claim.eTag!!, ExpenseStatus.DraftStatus, comment)
        reporter.reportDecline(claim, comment)
    }
}
