/*
 * Groups the click handlers for a claim's actions; ExpenseClaimScreen uses only onEditClick, and
 * two of the handlers take the clicked document or item.
 */
package app.expense.details

import app.expense.ExpenseClaimItem
import com.obvedex.expenses.presentation.ui.document.DocumentState

data class ExpenseActionCallbacks(
  val onReceiptClick: (DocumentState) -> Unit,
  val onEditClick: () -> Unit,
  val onDuplicateClick: () -> Unit,
  val onDeleteClick: () -> Unit,
  val onApproveClick: () -> Unit,
  val onDeclineClick: () -> Unit,
  val onItemClick: (ExpenseClaimItem) -> Unit
) {
}
