/*
 * Checks a normal expense claim and returns every problem found as a list, which is empty when
 * nothing fails. validate chooses the lighter draft pass or the full pass by view mode. Both
 * passes start with the lock-date check and then check fields by expense type. Only the full pass
 * also checks line items.
 */
package expenses.domain

import app.expense.ExpenseViewMode
import app.expense.ExpenseValidationError
import app.expense.ExpenseValidationErrorType
import app.expense.ExpenseClaim.NormalExpenseClaim
import app.expense.ExpenseType2
import expense.validation.ExpenseValidator
import expenses.repository.ExpensesDataSource
import expenses.repository.UserProfileSource

internal class ValidateExpenseClaim(
    private val lineValidator: ExpensesDataSource,
    private val rulesSource: UserProfileSource
) {

    /**
     * Draft checks only the fields that are filled in, so a draft may still lack a vendor or a
     * bank account.
     */
    suspend fun draftValidation(request: NormalExpenseClaim): List<ExpenseValidationError> {
        val list = arrayListOf<ExpenseValidationError>()

        val lockDates = rulesSource.fetchUserDetails()
        ExpenseValidator.validateDateAgainstLockDates(request.purchaseDate, lockDates)
            ?.let { list.add(it) }

        when (val value = request.type) {
            is ExpenseType2.NonReimbursable -> {
                value.vendor?.let { vendorValue ->
                    ExpenseValidator.validateVendor(vendorValue)?.let { error ->
                        list.add(error)
                    }
                }
                // The account is checked against the submitter's own bank account ids.
                value.bankAccount?.let { account ->
                    ExpenseValidator.validateBankAccount(
                        account, request.spentBy.bankAccountIds
                    )?.let { list.add(it) }
                }
            }

            is ExpenseType2.Reimbursable -> {
                // no validation required
            }
        }

        return list
    }

    suspend fun validate(
        request: NormalExpenseClaim,
        mode: ExpenseViewMode
    ): List<ExpenseValidationError> =
        when (mode) {
            ExpenseViewMode.DRAFT -> {
                draftValidation(request)
            }

            ExpenseViewMode.FULL -> {
                fullValidation(request)
            }
        }

    /**
     * Unlike the draft pass, this pass checks vendor and bank account even when they are null. It
     * also checks the vendor on reimbursable claims and checks each line item.
     */
    suspend fun fullValidation(request: NormalExpenseClaim): List<ExpenseValidationError> {
        val list = arrayListOf<ExpenseValidationError>()

        val lockDates = rulesSource.fetchUserDetails()
        ExpenseValidator.validateDateAgainstLockDates(request.purchaseDate, lockDates)
            ?.let { list.add(it) }

        when (val value = request.type) {
            is ExpenseType2.NonReimbursable -> {
                // Check vendor
                ExpenseValidator.validateVendor(value.vendor)?.let { error ->
                    list.add(error)
                }
                // check bank account
                ExpenseValidator.validateBankAccount(
                    value.bankAccount, request.spentBy.bankAccountIds
                )?.let { bankAccountError ->
                    list.add(bankAccountError)
                }
            }

            is ExpenseType2.Reimbursable -> {
                ExpenseValidator.validateVendor(value.vendor)?.let { vendorError ->
                    list.add(vendorError)
                }
            }
        }
        // Errors are added per item in the order account, amount, tax rate. The account list is
        // fetched again for every item, and an empty item list adds nothing.
        request.items.forEach { item ->
            val accounts = lineValidator.fetchPendingExpenses()
            ExpenseValidator.validateLineItemAccount(item, accounts)?.let { error ->
                list.add(error)
            }
            ExpenseValidator.validateLineItemAmount(item)?.let { amountError ->
                list.add(amountError)
            }

            // A missing tax rate has no validator call, so the error is built here with the item's
            // id.
            if (item.taxRate == null) {
                list.add(
                    ExpenseValidationError(
                        ExpenseValidationErrorType.EXPENSE_MUST_HAVE_TAX_RATE, item.id.id
                    )
                )
            }
        }
        // Errors keep the order of the checks: lock date first, then type fields, then line items.
        return list
    }
}
