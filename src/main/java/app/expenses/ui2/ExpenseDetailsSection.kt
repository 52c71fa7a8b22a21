/*
 * Builds the expense's payment details: a payment-source selector and a bank account field, shown
 * only for non-reimbursable expenses or contacts, followed by a vendor picker. The bank field
 * animates in and out as the type changes, and its clicks report the current account id through
 * BankAccountSelectAction.
 */
package app.expenses.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.expense.ExpenseType2
import app.expense.ExpenseType2.NonReimbursable
import app.expense.ExpenseValidationError
import app.expense.Recipient

@Composable
internal fun ExpenseDetailsInput(
    modifier: Modifier = Modifier,
    errors: Collection<ExpenseValidationError> = emptyList(),
    isContact: Boolean,
    type: ExpenseType2,
    onBankAccountClicked: (bankAccountId: String?) -> Unit,
    onContactClicked: () -> Unit,
    onVendorChanged: (recipient: Recipient) -> Unit,
    onNonReimbursableClicked: () -> Unit,
    onReimbursableClicked: () -> Unit
){
    // This is null unless the type is NonReimbursable, so for every other type a null bank account
    // is passed below.
    val nonReimbursable = type as? NonReimbursable
    Column(modifier = modifier) {

        // When neither condition holds, the selector and the bank field are left out of the
        // composition entirely, not merely hidden.
        if (type is NonReimbursable || isContact) {
            PaymentSourceSelector(
                modifier = Modifier.padding(bottom = 8.dp),
                value = type,
                onNonReimbursableClicked = onNonReimbursableClicked,
                onReimbursableClicked = onReimbursableClicked
            )
            AnimatedVisibility(visible = type is NonReimbursable) {
                // The field is enabled only when isContact is true, even though it is visible for
                // any NonReimbursable type.
                BankAccountInput(
                    modifier = Modifier.padding(bottom = 8.dp),
                    bankAccount = nonReimbursable?.bankAccount,
                    enabled = isContact,
                    errors = errors,
                    onClick = BankAccountSelectAction(onBankAccountClicked, nonReimbursable?.bankAccount)
                )
            }
        }
        // The picker source follows the type: NonReimbursable uses Contact, and every other type
        // uses Location.
        ContactLocationPicker(
            pickerSource = if (type is NonReimbursable) PickerSource.Contact else PickerSource.Location,
            onContactClicked = onContactClicked,
            contact = type.vendor,
            validationErrors = errors,
            onChanged = onVendorChanged
        )
    }
}
