/*
 * Renders the submitter field. App users see their display name inside a formatted resource
 * string, and other users see the bare display name. The edit permission both enables the field
 * and decides whether tapping it calls onClick.
 */
package app.expenses.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.expense.Submitter
import app.permissions.UserFieldPermissions
import app.ui.SupportingTextField
import com.obvedex.payday.R

@Composable
public fun SelfApproverField(
  value: Submitter,
  permissions: UserFieldPermissions,
  modifier: Modifier = Modifier,
  label: String,
  onClick: () -> Unit,
) {
  SupportingTextField(
    label = label,
    modifier = modifier,
    value = if (permissions.isAppUser) {
      // The display name is inserted as the single format argument of the self-approver string.
      stringResource(
        R.string.self_approver_format,
        value.displayName,
      )
    } else {
      value.displayName
    },
    trailingIcon = ChevronComposables.chevronContent,
    onClick = if (permissions.canEdit) onClick else null,
    enabled = permissions.canEdit,
  )
}
