/*
 * Tests ExpenseValidator's separate checks one input at a time. Each error is reduced to its
 * errorType, so a value that passes shows as null. Each assertion lines up a list of inputs with
 * the error expected for each, so the missing, invalid and valid cases are checked together.
 */
package expense.validation

import app.expense.AccountStatus
import app.expense.BankAccount
import app.expense.ClaimAccount
import app.expense.ClaimStatus
import app.expense.ExpenseClaimItem
import app.expense.ExpenseValidationErrorType.EXPENSE_ACCOUNT_IS_INVALID
import app.expense.ExpenseValidationErrorType.EXPENSE_BANK_ACCOUNT_NOT_AVAILABLE
import app.expense.ExpenseValidationErrorType.EXPENSE_CONTACT_NOT_AVAILABLE
import app.expense.ExpenseValidationErrorType.EXPENSE_MUST_BE_AFTER_HARD_LOCK
import app.expense.ExpenseValidationErrorType.EXPENSE_MUST_BE_AFTER_SOFT_LOCK
import app.expense.ExpenseValidationErrorType.EXPENSE_MUST_HAVE_ACCOUNT
import app.expense.ExpenseValidationErrorType.EXPENSE_MUST_HAVE_AMOUNT_VALUE
import app.expense.ExpenseValidationErrorType.EXPENSE_MUST_HAVE_BANK_ACCOUNT
import app.expense.ExpenseValidationErrorType.EXPENSE_MUST_HAVE_VENDOR
import app.expense.ExpenseValidationErrorType.USER_HAS_NO_BANK_ACCOUNTS_AVAILABLE
import app.expense.LockDates
import app.expense.Recipient
import app.expense.ResourceId
import app.expense.TaxTypeConstraint
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules an expense claim is checked by before it is saved or submitted. */
class ExpenseValidatorTest {
    /**
     * A claim account with a fixed name and code; only the id and the status vary between cases.
     */
    private fun account(id: String, status: ClaimStatus = ClaimStatus.ActiveStatus) =
        ClaimAccount(id, "Travel", "420", status, null, TaxTypeConstraint.NoConstraint)

    @Test
    fun aLineItemNeedsAnAvailableAccountAndAnAmountAboveZero() {
        val available = listOf(account("a1"))
        fun accountError(account: ClaimAccount?) =
            ExpenseValidator.validateLineItemAccount(ExpenseClaimItem(expenseAccount = account), available)?.errorType
        // In order: no account; an id not in the available list; the available id but inactive;
        // the available active account, which passes.
        assertEquals(
            listOf(EXPENSE_MUST_HAVE_ACCOUNT, EXPENSE_ACCOUNT_IS_INVALID, EXPENSE_ACCOUNT_IS_INVALID, null),
            listOf(accountError(null), accountError(account("a2")), accountError(account("a1", ClaimStatus.InactiveStatus)), accountError(account("a1"))),
        )
        fun amountError(amount: Double?) = ExpenseValidator.validateLineItemAmount(ExpenseClaimItem(amount = amount))?.errorType
        // Zero counts as no amount, the same as null; 0.01 passes.
        assertEquals(
            listOf(EXPENSE_MUST_HAVE_AMOUNT_VALUE, EXPENSE_MUST_HAVE_AMOUNT_VALUE, null),
            listOf(amountError(null), amountError(0.0), amountError(0.01)),
        )
    }

    @Test
    fun aCompanyBankAccountMustBeActiveAndOneOfTheUsers() {
        val active = BankAccount("b1", "Card", AccountStatus.ACTIVE, "NZD")
        fun error(account: BankAccount?, ids: List<String>?) = ExpenseValidator.validateBankAccount(account, ids)?.errorType
        // In order: no account; the user has no account ids at all; an id the user does not have;
        // the user's id but archived; the user's active id, which passes. An empty list is its own
        // error, separate from an id that is missing from it.
        assertEquals(
            listOf(EXPENSE_MUST_HAVE_BANK_ACCOUNT, USER_HAS_NO_BANK_ACCOUNTS_AVAILABLE, EXPENSE_BANK_ACCOUNT_NOT_AVAILABLE, EXPENSE_BANK_ACCOUNT_NOT_AVAILABLE, null),
            listOf(error(null, listOf("b1")), error(active, emptyList()), error(active, listOf("b2")), error(active.copy(status = AccountStatus.ARCHIVED), listOf("b1")), error(active, listOf("b1"))),
        )
    }

    @Test
    fun theDateMustFollowTheLockDatesHardFirstAndAVendorMustBeGivenAndAvailable() {
        // The soft lock is later than the hard lock, so dates fall into three bands: before
        // 1,000,000 ms fails the hard lock, from there to 2,000,000 fails the soft lock, and later
        // passes.
        val soft = Date(2_000_000)
        val hard = Date(1_000_000)
        fun error(date: Date) = ExpenseValidator.validateDateAgainstLockDates(date, LockDates(hard, soft))?.errorType
        // The hard lock is checked first, so 500,000 reports only the hard lock. A date equal to
        // the soft lock passes.
        assertEquals(
            listOf(EXPENSE_MUST_BE_AFTER_HARD_LOCK, EXPENSE_MUST_BE_AFTER_SOFT_LOCK, null, null),
            listOf(error(Date(500_000)), error(Date(1_500_000)), error(soft), error(Date(3_000_000))),
        )
        // A contact's third argument decides the outcome: false gives
        // EXPENSE_CONTACT_NOT_AVAILABLE and true passes, while a free-text place passes with no
        // such flag.
        assertEquals(
            listOf(EXPENSE_MUST_HAVE_VENDOR, EXPENSE_CONTACT_NOT_AVAILABLE, null, null),
            listOf(null, Recipient.Contact(ResourceId.Undefined(), "Cafe", false), Recipient.Contact(ResourceId.Undefined(), "Cafe", true), Recipient.Place("Cafe"))
                .map { ExpenseValidator.validateVendor(it)?.errorType },
        )
    }
}
