/*
 * Draws the claim actions menu inside a top bar row once the view state has loaded. While
 * getOrNull() returns null, or the permissions are null, nothing is drawn.
 */
package app.expense.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.async.AsyncState
import app.async.getOrNull
import expense.ui.ClaimActionsMenu

class ClaimDetailsTopBar(
    private val state: AsyncState<ExpenseClaimViewState>,
    private val callbacks: ExpenseActionCallbacks
) {
    /**
     * The RowScope parameter lets an instance be used where a row-scoped slot is expected; the
     * scope itself is unused.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        state.getOrNull()?.permissions?.let { permissions ->
            ClaimActionsMenu(
                permissions = permissions,
                onApprove = callbacks.onApproveClick,
                onDecline = callbacks.onDeclineClick,
                onEdit = callbacks.onEditClick,
                onDuplicate = callbacks.onDuplicateClick,
                onDelete = callbacks.onDeleteClick
            )
        }
    }
}
