/*
 * Shows whether an expense is paid with company or personal money. On tap, it fills the
 * bottom-sheet picker from the composition local with a two-option choice. Each option reports its
 * pick to the caller, then calls onRetry(null) on that same picker.
 */
package app.expenses.ui2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.expense.ExpenseType2
import app.expense.ui.PaymentMethodChoice
import app.ui.BottomSheetContent
import app.ui.LocalBottomSheetPicker
import app.ui.SupportingTextField
import com.obvedex.payday.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown

@Composable
internal fun PaymentSourceSelector(
    modifier: Modifier = Modifier,
    value: ExpenseType2,
    onNonReimbursableClicked: () -> Unit,
    onReimbursableClicked: () -> Unit
) {
    val chooseSheet = LocalBottomSheetPicker.current
    SupportingTextField(
        label = stringResource(R.string.exp_paid_with_label),
        modifier = modifier,
        value = if (value is ExpenseType2.NonReimbursable) {
            stringResource(R.string.exp_company_money_label)
        } else {
            stringResource(R.string.exp_personal_money_label)
        },
        trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) },
        onClick = {
            chooseSheet.onStateChanged(
                BottomSheetContent(null) {
                    // onSelect maps to the non-reimbursable callback and onAltSelect to the
                    // reimbursable one, matching the company and personal labels shown in the
                    // field.
                    PaymentMethodChoice(
                        onSelect = {
                            onNonReimbursableClicked()
                            chooseSheet.onRetry(null)
                        },
                        onAltSelect = {
                            onReimbursableClicked()
                            chooseSheet.onRetry(null)
                        }
                    )
                },
            )
        }
    )
}
