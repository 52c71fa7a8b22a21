/*
 * Reads the current async edit state, maps it through StatusSelector and passes the result to
 * showDetailsTitle with false.
 */
package app.expense.editclaim

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.async.AsyncState
import app.async.map
import app.expense.claim.showDetailsTitle

@Composable
fun ExpenseHeaderContent(result: State<AsyncState<EditExpenseClaimViewState>>) {
    showDetailsTitle(result.value.map(StatusSelector), false)
}
