/*
 * Checks parts of an expense claim: line-item accounts and amounts, the bank account, the date
 * against lock dates, and the vendor. Each validate method returns null when the input passes.
 * Otherwise it returns one ExpenseValidationError for the first rule that fails, in the order the
 * checks run.
 */
package expense.validation

import app.expense.BankAccount
import app.expense.AccountStatus
import app.expense.ClaimAccount
import app.expense.ClaimStatus
import app.expense.ExpenseClaimItem
import app.expense.ExpenseValidationError
import app.expense.ExpenseValidationErrorType
import app.expense.LockDates
import app.expense.Recipient
import java.util.Date

object ExpenseValidator {

  /**
   * Returns true for a null account, for an account whose status is not active, or for one whose
   * id matches no entry in the list. An empty list therefore marks every account as missing.
   */
  fun isAccountMissingFrom(
    account: ClaimAccount?,
    availableAccounts: List<ClaimAccount>
  ): Boolean {
    if (account == null) {
      return true
    }
    if (account.status != ClaimStatus.ActiveStatus) {
      return true
    }
    return availableAccounts.find { it.id == account.id } == null
  }

  fun validateLineItemAccount(
    expenseClaimLineItem: ExpenseClaimItem,
    availableAccounts: List<ClaimAccount>
  ): ExpenseValidationError? {
    val id = expenseClaimLineItem.id
    val account = expenseClaimLineItem.expenseAccount
    // A missing account is reported with its own error type, separate from an invalid one. For
    // that reason the null branch of isAccountMissingFrom is never reached from here.
    if (account == null) {
      return ExpenseValidationError(ExpenseValidationErrorType.EXPENSE_MUST_HAVE_ACCOUNT, id.id)
    }

    return if (isAccountMissingFrom(account, availableAccounts)) {
      ExpenseValidationError(ExpenseValidationErrorType.EXPENSE_ACCOUNT_IS_INVALID, id.id)
    } else {
      null
    }
  }

  fun validateLineItemAmount(expenseClaimLineItem: ExpenseClaimItem): ExpenseValidationError? {
    val amount = expenseClaimLineItem.amount
    // Null, zero and negative amounts all fail; 0.01 passes.
    val hasAmount = amount != null && amount > 0.0
    return if (hasAmount) {
      null
    } else {
      ExpenseValidationError(
        ExpenseValidationErrorType.EXPENSE_MUST_HAVE_AMOUNT_VALUE,
        expenseClaimLineItem.id.id
      )
    }
  }

  fun validateBankAccount(
    bankAccount: BankAccount?,
    availableAccounts: List<String>?
  ): ExpenseValidationError? {
    if (bankAccount == null) {
      return ExpenseValidationError(ExpenseValidationErrorType.EXPENSE_MUST_HAVE_BANK_ACCOUNT, null)
    }

    // A missing bank account is reported before a null or empty list of available ids. Status and
    // membership are checked only after both of those pass.
    if (availableAccounts.isNullOrEmpty()) {
      return ExpenseValidationError(ExpenseValidationErrorType.USER_HAS_NO_BANK_ACCOUNTS_AVAILABLE, null)
    }

    return if (bankAccount.status == AccountStatus.ACTIVE && availableAccounts.contains(
        bankAccount.id
      )
    ) {
      null
    } else {
      ExpenseValidationError(ExpenseValidationErrorType.EXPENSE_BANK_ACCOUNT_NOT_AVAILABLE, null)
    }

  }

  fun validateDateAgainstLockDates(date: Date, lockDates: LockDates): ExpenseValidationError? {
    val hardLockDate = lockDates.hardLockDate
    // The hard lock is checked first, so a date before both lock dates reports the hard-lock
    // error. Date.before is strict, so a date equal to a lock date passes.
    if (hardLockDate != null && date.before(hardLockDate)) {
      return ExpenseValidationError(ExpenseValidationErrorType.EXPENSE_MUST_BE_AFTER_HARD_LOCK, null)
    }

    val softLockDate = lockDates.softLockDate
    if (softLockDate != null && date.before(softLockDate)) {
      return ExpenseValidationError(ExpenseValidationErrorType.EXPENSE_MUST_BE_AFTER_SOFT_LOCK, null)
    }

    return null
  }

  fun validateVendor(recipient: Recipient?): ExpenseValidationError? {
    if (recipient == null) {
      return ExpenseValidationError(ExpenseValidationErrorType.EXPENSE_MUST_HAVE_VENDOR, null)
    }
    // Only contacts have an availability check; any other non-null recipient passes.
    if ((recipient is Recipient.Contact && !recipient.isAvailable)) {
      return ExpenseValidationError(ExpenseValidationErrorType.EXPENSE_CONTACT_NOT_AVAILABLE, null)
    }
    return null
  }
}
