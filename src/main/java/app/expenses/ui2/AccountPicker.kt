/*
 * Shows the selected claim account in a labelled field as "code - name" and turns the first
 * account-related validation error into a message. Taps are only forwarded to onClick, so the
 * caller opens whatever chooser it uses.
 */
package app.expenses.ui2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.expense.ClaimAccount
import app.expense.ExpenseValidationError
import app.expense.ExpenseValidationErrorType
import app.ui.SupportingTextField
import com.obvedex.payday.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown

@Composable
internal fun AccountPicker(
    modifier: Modifier = Modifier,
    accounts: Collection<ExpenseValidationError> = emptyList(),
    account: ClaimAccount? = null,
    onClick: () -> Unit,
) {
    // Only the missing-account and invalid-account error types count. Any other errors in the
    // collection are ignored, and with neither present errorMessage is null.
    val errorMessage = accounts.firstOrNull {
        when (it.errorType) {
            ExpenseValidationErrorType.EXPENSE_MUST_HAVE_ACCOUNT -> true
            ExpenseValidationErrorType.EXPENSE_ACCOUNT_IS_INVALID -> true
            else -> false
        }
    }

    // No matching error gives no message. An invalid account gets its own text, and the
    // missing-account case falls to the generic required-field text.
    val error: String? = when (errorMessage?.errorType) {
        null -> null
        ExpenseValidationErrorType.EXPENSE_ACCOUNT_IS_INVALID -> stringResource(R.string.exp_account_is_no_longer_available)
        else -> stringResource(R.string.exp_required_field_error)
    }

    SupportingTextField(
        label = stringResource(R.string.exp_account_label),
        modifier = modifier,
        value = if (account != null) "${account.code} - ${account.name}" else null,
        trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) },
        error = error,
        onClick = { onClick() }
    )
}
