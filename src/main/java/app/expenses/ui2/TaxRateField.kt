/*
 * Shows a tax-rate field whose text is the chosen rate's name, with a drop-down arrow. Tapping it
 * always opens a bottom sheet holding TaxRatePickerContent for the current account and rate. The
 * picker state also serves as the sheet's dismiss listener. When validation includes
 * EXPENSE_MUST_HAVE_TAX_RATE, a required-field message appears as supporting text.
 */
package app.expenses.ui2

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.expense.ClaimAccount
import app.expense.ExpenseValidationError
import app.expense.ExpenseValidationErrorType
import app.expense.TaxRate
import app.ui.BottomSheetContent
import app.ui.LocalBottomSheetPicker
import app.ui.SupportingTextField
import com.obvedex.payday.R

@Composable
fun TaxRateField(
    modifier: Modifier = Modifier,
    account: ClaimAccount? = null,
    taxRate: TaxRate? = null,
    errors: Collection<ExpenseValidationError> = emptyList(),
    onChanged: (TaxRate?) -> Unit,
) {
    val bottomSheetPickerState = LocalBottomSheetPicker.current
    val context = LocalContext.current
    // Throws ClassCastException unless the context is an AppCompatActivity; the activity is passed
    // through to the picker.
    val activity = context as AppCompatActivity
    SupportingTextField(
        label = stringResource(R.string.exp_tax_label),
        modifier = modifier,
        value = taxRate?.name,
        onClick = {
            val sheetContent = BottomSheetContent(null) {
                // There is no clear button, and onClick is never null, so a rate can be re-picked
                // while one is already set.
                TaxRatePickerContent(
                    activity = activity,
                    account = account,
                    taxRate = taxRate,
                    itemSelectedDismiss = bottomSheetPickerState,
                    onChanged = onChanged,
                )
            }
            bottomSheetPickerState.onStateChanged(sheetContent)
        },
        trailingIcon = PickerIconComposables.pickerIconContent,
        supportingText = if (errors.any { it.errorType == ExpenseValidationErrorType.EXPENSE_MUST_HAVE_TAX_RATE }) {
            stringResource(R.string.exp_required_field_error)
        } else {
            null
        },
    )
}
