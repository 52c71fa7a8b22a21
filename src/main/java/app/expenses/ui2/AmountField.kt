/*
 * Renders a decimal input for a distance, labelled with the localized name of the given unit. It
 * shows a required-field placeholder only while validation reports a missing mileage distance.
 */
package app.expenses.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.expense.DistanceUnit
import app.expense.ExpenseValidationError
import app.expense.ExpenseValidationErrorType
import expense.labels.getDistanceUnitName
import com.obvedex.payday.R

@Composable
fun AmountField(
    value: Double?,
    units: DistanceUnit,
    modifier: Modifier = Modifier,
    errors: Collection<ExpenseValidationError> = emptyList(),
    onChanged: (Double?) -> Unit,
) {
    // Input is capped at 4 integer digits and 2 fraction digits. Each edit goes straight to
    // onChanged.
    DecimalField(
        label = units.getDistanceUnitName(LocalContext.current.resources),
        value = value,
        modifier = modifier,
        maxIntegerDigits = 4,
        maxFractionDigits = 2,
        onValueChange = onChanged,
        placeholder = if (errors.any { it.errorType == ExpenseValidationErrorType.MILEAGE_MUST_HAVE_DISTANCE_VALUE }) {
            stringResource(R.string.exp_required_field_error)
        } else {
            null
        },
    )
}
