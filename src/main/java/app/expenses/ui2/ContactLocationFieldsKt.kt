/*
 * Renders the "spent at" field, which behaves in one of two ways according to PickerSource. As a
 * location it is typed into directly. As a contact it is a read-only trigger for a picker. The
 * recipient's name is shown as the value. The first vendor or contact validation error becomes the
 * field's error text.
 */
package app.expenses.ui2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.expense.ExpenseValidationError
import app.expense.ExpenseValidationErrorType
import app.expense.Recipient
import app.ui.SupportingTextField
import com.obvedex.payday.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown

@Composable
public fun ContactLocationPicker(
  modifier: Modifier = Modifier,
  pickerSource: PickerSource = PickerSource.Location,
  onContactClicked: () -> Unit,
  contact: Recipient? = null,
  validationErrors: Collection<ExpenseValidationError> = emptyList(),
  onChanged: (Recipient) -> Unit,
) {
  // Only these two error types matter here. If both are present, whichever comes first in the
  // collection decides the message.
  val error = validationErrors.firstOrNull {
    it.errorType == ExpenseValidationErrorType.EXPENSE_MUST_HAVE_VENDOR ||
        it.errorType == ExpenseValidationErrorType.EXPENSE_CONTACT_NOT_AVAILABLE
  }
  val isLocation = pickerSource === PickerSource.Location
  SupportingTextField(
    label = stringResource(R.string.exp_spent_at_label),
    modifier = modifier,
    value = contact?.name,
    trailingIcon = {
      if (!isLocation) {
        // Only contact mode shows the arrow, since only that mode opens a picker.
        Icon(
          imageVector = Icons.Filled.ArrowDropDown,
          contentDescription = null,
        )
      }
    },
    // A location is typed in directly; a contact is chosen through the picker.
    onValueChange = { value -> if (isLocation) onChanged(Recipient.Place(name = value)) },
    errorText = when (error?.errorType) {
      // No matching error leaves the field without error text.
      null -> null
      // An unavailable contact gets its own message, and the missing-vendor error falls through to
      // the generic required-field message.
      ExpenseValidationErrorType.EXPENSE_CONTACT_NOT_AVAILABLE ->
        stringResource(R.string.exp_contact_is_no_longer_available)

      else -> stringResource(R.string.exp_required_field_error)
    },
    onClick = if (isLocation) null else onContactClicked,
  )
}
