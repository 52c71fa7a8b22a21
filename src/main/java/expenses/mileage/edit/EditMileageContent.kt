/*
 * Composable that maps the async edit state to the claim's status and shows the details title with
 * local set to true.
 */
package expenses.mileage.edit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.async.AsyncState
import app.async.map
import app.expense.claim.showDetailsTitle

@Composable
internal fun EditMileageContent(expenseState: State<AsyncState<EditMileageState>>) {
    showDetailsTitle(expenseState.value.map(ExpenseAccountGetter), local = true)
}
