/*
 * Turns each emitted pager page index into a navigation call. The index is logged first, then
 * mapped by position in ClaimStatus2's entries to the matching SubScreen and passed to onNavigate.
 */
package app.claims.ui

import app.expenses.ExpenseClaimCallbacks
import app.expenses.SubScreen
import app.expense.ClaimStatus2 as ClaimStatus
import errorreporting.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

internal class TabChangeCollector(private val callbacks: ExpenseClaimCallbacks): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        ErrorLogger.logMessage("Expenses tab changed: $value")
        callbacks.onNavigate(
            when (ClaimStatus.entries[value]) {
                ClaimStatus.Draft -> SubScreen.DRAFTS
                ClaimStatus.InProgress -> SubScreen.IN_PROGRESS
                ClaimStatus.Completed -> SubScreen.COMPLETED
            },
        )
    }
}
