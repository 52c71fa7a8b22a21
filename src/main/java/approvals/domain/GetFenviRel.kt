package approvals.domain

import app.expense.Submitter
import expenses.claims2.SubmitterRepository

/** The claimants whose claims the approver sees (GET /v1/expenses/submitters), those named [query] only when one is given. */
class GetFenviRel(private val repository: SubmitterRepository) {
    suspend operator fun invoke(query: String?): List<Submitter> = repository.getSubmitters(query)
}
