/*
 * Holds one callback per claim outcome: dismiss, save, submit, delete and approve.
 */
package app.expenses.items

data class EditExpenseClaimActionCallbacks(
    val onDismiss: () -> Unit,
    val onSaved: () -> Unit,
    val onSubmitted: () -> Unit,
    val onDeleted: () -> Unit,
    val onApproved: () -> Unit,
)
