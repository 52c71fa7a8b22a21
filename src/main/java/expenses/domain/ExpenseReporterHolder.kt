/*
 * Exposes the injected ExpenseEventTracker through its ExpenseClaimCallbacks type as reporter.
 */
package expenses.domain

import app.expenses.ExpenseClaimCallbacks
import app.expenses.ExpenseEventTracker
import javax.inject.Inject

internal class ExpenseReporterHolder @Inject constructor(
    tracker: ExpenseEventTracker,
) {
    val reporter: ExpenseClaimCallbacks = tracker
}
