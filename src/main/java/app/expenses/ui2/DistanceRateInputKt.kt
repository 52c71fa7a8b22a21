/*
 * Composable field for the distance rate, labelled with the currency code and the unit
 * abbreviation. A MILEAGE_MUST_HAVE_DISTANCE_RATE_VALUE entry in the errors yields the
 * required-field message.
 */
package app.expenses.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.expense.ClaimCurrency
import app.expense.DistanceUnit
import app.expense.ExpenseValidationError
import app.expense.ExpenseValidationErrorType
import com.obvedex.payday.R
import expense.labels.getDistanceUnitAbbreviation

@Composable
fun DistanceRateInput(
    amount: Double?,
    units: DistanceUnit,
    currency: ClaimCurrency,
    modifier: Modifier = Modifier,
    errors: Collection<ExpenseValidationError> = emptyList(),
    onChanged: (Double?) -> Unit,
) {
    val mileageError = errors.firstOrNull { it.errorType == ExpenseValidationErrorType.MILEAGE_MUST_HAVE_DISTANCE_RATE_VALUE }
    val error = if (mileageError != null) stringResource(R.string.exp_required_field_error) else null

    // getDistanceUnitAbbreviation needs Resources, which are taken from the composition's current
    // context.
    val resources = LocalContext.current.resources
    val unit = units.getDistanceUnitAbbreviation(resources)

    // The required-field text is passed as the placeholder. The digit limits allow up to 8 integer
    // and 4 fraction digits, for example 12345678.1234.
    DecimalField(
        label = stringResource(R.string.distance_rate_suffix, currency.currencyCode, unit),
        value = amount,
        modifier = modifier,
        maxIntegerDigits = 8,
        maxFractionDigits = 4,
        onValueChange = onChanged,
        placeholder = error,
    )
}
