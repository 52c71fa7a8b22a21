/*
 * Renders an amount input and a currency selector side by side as one joined control, positioned
 * by AmountCurrencyLayout, which looks up each child by its layout id. A missing amount is
 * reported through DecimalField's placeholder rather than as a separate error, and only when
 * errors contains EXPENSE_MUST_HAVE_AMOUNT_VALUE.
 */
package app.expenses.ui2

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.expense.ExpenseValidationError
import app.expense.ExpenseValidationErrorType.EXPENSE_MUST_HAVE_AMOUNT_VALUE
import app.ui.SupportingTextField
import com.obvedex.payday.R

@Composable
fun AmountCurrencyInput(
    modifier: Modifier = Modifier,
    errors: Collection<ExpenseValidationError> = emptyList(),
    amount: Double?,
    currencyCode: String,
    onAmountChanged: (Double?) -> Unit,
    onCurrencyClick: () -> Unit,
) {
    // Only the required-amount error type is checked here; other errors in the collection are
    // ignored, and with no match the placeholder is null.
    val amountError = errors.find { it.errorType == EXPENSE_MUST_HAVE_AMOUNT_VALUE }?.let {
        stringResource(R.string.exp_required_field_error)
    }
    val amountLabel = stringResource(R.string.exp_amount_label)

    // The ids "Amount" and "Currency" must match the ones AmountCurrencyLayout searches for,
    // because it asserts non-null on each lookup and throws if either child is absent.
    Layout( modifier = modifier,
        content = {
            // The amount field's right corners are squared so it joins the currency field
            DecimalField(
                modifier = Modifier.layoutId("Amount"),
                value = amount,
                label = amountLabel,
                onValueChange = onAmountChanged,
                placeholder = amountError,
                shape = MaterialTheme.shapes.small.copy(topEnd = CornerSize(0.dp), bottomEnd = CornerSize(0.dp))
            )

            SupportingTextField(
                label = null,
                modifier = Modifier.layoutId("Currency"),
                value = currencyCode,
                trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) },
                shape = MaterialTheme.shapes.small.copy(topStart = CornerSize(0.dp), bottomStart = CornerSize(0.dp)),
                onClick = onCurrencyClick
            )

        }, measurePolicy = AmountCurrencyLayout)
}
