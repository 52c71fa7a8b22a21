/*
 * Renders the multi-line leave description field, passing each edit straight to onChanged and
 * showing a message for the error cases it knows.
 */
package app.leave.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.SupportingTextField
import com.obvedex.leaves.ui.request.LeaveRequestValidator
import com.obvedex.payday.R

@Composable
fun LeaveDescriptionField(
  modifier: Modifier = Modifier,
  description: String? = null,
  onChanged: (String) -> Unit,
  error: LeaveRequestValidator.FieldError?,
) {
  // Only LengthTooBig and EmptyField produce text; a null or any other error shows none.
  val errorText = when (error) {
    LeaveRequestValidator.FieldError.LengthTooBig -> stringResource(id = R.string.l_description_too_big_error_text)
    LeaveRequestValidator.FieldError.EmptyField -> stringResource(id = R.string.l_leave_description_empty)
    else -> null
  }

  // Allows up to 5 visible lines and passes a 50-character limit to the shared field.
  SupportingTextField(
    label = stringResource(id = R.string.l_leave_description_label),
    modifier = modifier,
    value = description,
    errorText = errorText,
    singleLine = false,
    maxLines = 5,
    maxChar = 50,
    onValueChange = onChanged
  )
}
