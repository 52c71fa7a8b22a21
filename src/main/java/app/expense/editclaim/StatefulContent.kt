/*
 * Composable that renders the item screen title from the current async state and a text; reading
 * state.value here recomposes it when the state changes.
 */
package app.expense.editclaim

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.async.AsyncState

class StatefulContent(
    private val text: String,
    private val state: State<AsyncState<EditExpenseUiState>>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ItemScreenTitle(state.value, text)
    }
}
