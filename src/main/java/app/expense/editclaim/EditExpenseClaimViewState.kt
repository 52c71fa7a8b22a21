/*
 * Immutable snapshot of the edit-claim screen: the claim being edited with its permissions,
 * settings and lock dates, plus UI mode, action status and validation results.
 */
package app.expense.editclaim

import app.expense.ClaimErrorType
import app.expense.EditExpenseClaimPermissions
import app.expense.ExpenseClaim
import app.expense.ExpenseValidationError
import app.expense.LockDates
import app.expense.NonReimbursableSettings
import ui.EditClaimState

/**
 * Changed only through copy, which keeps initialHash as it was unless a new value is passed.
 */
data class EditExpenseClaimViewState(
    val expenseClaim: ExpenseClaim.NormalExpenseClaim,
    val multiLineMode: Boolean,
    val nonReimbursableSettings: NonReimbursableSettings,
    val permissions: EditExpenseClaimPermissions,
    val actionLoadingState: EditClaimState,
    val validationErrors: List<ExpenseValidationError>,
    val lockDates: LockDates,
    val errorSummaryErrorType: ClaimErrorType?,
    val initialHash: Int
)
