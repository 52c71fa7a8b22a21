/*
 * Composable amount field that shows a required-field message when the validation errors contain
 * an EXPENSE_MUST_HAVE_AMOUNT_VALUE entry. It passes the nullable amount and each change straight
 * through DecimalField to onAmountChanged.
 */
package app.expenses.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.expense.ExpenseValidationError
import app.expense.ExpenseValidationErrorType
import com.obvedex.payday.R

@Composable
fun AmountInput(
    modifier: Modifier = Modifier,
    errors: Collection<ExpenseValidationError> = emptyList(),
    amount: Double?,
    onAmountChanged: (Double?) -> Unit,
) {
    // Only this error type counts. Other errors are ignored, and an empty collection shows no
    // message.
    val amountError = errors.firstOrNull { it.errorType == ExpenseValidationErrorType.EXPENSE_MUST_HAVE_AMOUNT_VALUE }
    val error = if (amountError != null) stringResource(R.string.exp_required_field_error) else null

    DecimalField(
        label = stringResource(R.string.exp_amount_label),
        value = amount,
        modifier = modifier,
        onValueChange = onAmountChanged,
        errorText = error,
    )
}
