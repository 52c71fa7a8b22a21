/*
 * Holds the details screen's immutable state, which the approve flow replaces through copy. Its
 * toString lists every field, under the name ViewExpenseClaimViewState rather than the class name.
 */
package app.expense.details

import app.action.ActionType
import app.expense.ExpenseClaim
import app.expense.ExpenseValidationError
import app.expense.ExpenseValidationErrorType
import app.expense.LockDates
import app.permissions.ClaimPermissions

data class ExpenseClaimViewState(
  val expenseClaim: ExpenseClaim,
  val permissions: ClaimPermissions,
  val loadingPdf: Boolean,
  val actionInProgress: ActionType?,
  val validationErrors: Map<ExpenseValidationErrorType, ExpenseValidationError>,
  val lockDates: LockDates
) {

  override fun toString(): String {
    return "ViewExpenseClaimViewState(expenseClaim=$expenseClaim, permissions=$permissions, " +
      "loadingPdf=$loadingPdf, actionInProgress=$actionInProgress, " +
      "validationErrors=$validationErrors, lockDates=$lockDates)"
  }
}
