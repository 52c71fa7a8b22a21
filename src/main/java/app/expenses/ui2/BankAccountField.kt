/*
 * Shows the chosen bank account's name in a SupportingTextField with a dropdown icon and forwards
 * clicks unchanged. Any of three bank-account validation errors is turned into one of two
 * messages.
 */
package app.expenses.ui2

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.expense.ExpenseValidationError
import app.expense.ExpenseValidationErrorType.EXPENSE_BANK_ACCOUNT_NOT_AVAILABLE
import app.expense.ExpenseValidationErrorType.EXPENSE_MUST_HAVE_BANK_ACCOUNT
import app.expense.ExpenseValidationErrorType.USER_HAS_NO_BANK_ACCOUNTS_AVAILABLE
import app.expense.BankAccount
import app.ui.SupportingTextField
import com.obvedex.payday.R

@Composable
internal fun BankAccountInput(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    errors: Collection<ExpenseValidationError> = emptyList(),
    bankAccount: BankAccount? = null,
    onClick: () -> Unit,
) {
    // Despite its name, this holds the whole BankAccount, and only its name is read when it is
    // passed to the field.
    val bankAccountName = bankAccount

    // Only the first matching error is used, so when several are present the collection's
    // iteration order decides which message appears.
    val errorText = errors.find {
        it.errorType == EXPENSE_MUST_HAVE_BANK_ACCOUNT ||
        it.errorType == EXPENSE_BANK_ACCOUNT_NOT_AVAILABLE ||
        it.errorType == USER_HAS_NO_BANK_ACCOUNTS_AVAILABLE}?.let {
            // The two unavailability errors share one message; given the filter above, else can
            // only be EXPENSE_MUST_HAVE_BANK_ACCOUNT.
            when (it.errorType) {
                EXPENSE_BANK_ACCOUNT_NOT_AVAILABLE, USER_HAS_NO_BANK_ACCOUNTS_AVAILABLE -> stringResource(R.string.bank_account_is_unavailable)
                else -> stringResource(R.string.exp_required_field_error)
            }
        }

    SupportingTextField(
        label = stringResource(R.string.exp_company_bank_account_label),
        modifier = modifier,
        value = bankAccountName?.name,
        trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) },
        error = errorText,
        enabled = enabled,
        onClick = onClick
    )
}
