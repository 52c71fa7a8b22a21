package expenses.claims

import app.async.AsyncState
import app.expense.ClaimsSummary

// Replaces the current summary state with the freshly loaded one.
class SummaryUpdateLambda(private val state: AsyncState<ClaimsSummary>) : Function1<AsyncState<ClaimsSummary>, AsyncState<ClaimsSummary>> {
    /**
     * The current state is ignored, so the latest loaded state always wins outright.
     */
    override fun invoke(current: AsyncState<ClaimsSummary>): AsyncState<ClaimsSummary> {
        return state
    }
}
