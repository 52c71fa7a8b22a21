/*
 * Renders a read-only field for assigning an expense to a customer or project. The BillableType
 * picks the label, and the assigned Billable supplies the shown name. Whether anything is assigned
 * decides two things: the trailing icon, and whether tapping the field opens the picker or only
 * the clear button responds.
 */
package app.expenses.ui2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.expense.Billable
import app.expense.BillableType
import app.ui.ImageVectorIconButton
import app.ui.SupportingTextField
import com.obvedex.payday.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Clear

@Composable
public fun AssignToField(
  modifier: Modifier = Modifier,
  type: BillableType,
  value: Billable = Billable.NonBillable,
  onClick: () -> Unit,
  onClear: () -> Unit,
) {
  // The picker and the clear button are mutually exclusive, so this one flag drives the icon, the
  // click handler together.
  val isNonBillable = value == Billable.NonBillable
  // BillableType.None gets an empty label rather than a resource string, so the field then shows
  // no label text.
  val label = when (type) {
    BillableType.All -> stringResource(R.string.exp_assign_to_customer_or_project_label)
    BillableType.Contact -> stringResource(R.string.exp_assign_to_customer_label)
    BillableType.Project -> stringResource(R.string.exp_assign_to_project_label)
    BillableType.None -> ""
  }
  // A customer or project shows its own name, while NonBillable yields null, so an unassigned
  // field shows no value.
  val text = when (value) {
    is Billable.BillableCustomer -> value.customer.name
    is Billable.BillableProject -> value.project.name
    Billable.NonBillable -> null
  }
  SupportingTextField(
    label = label,
    modifier = modifier,
    value = text,
    trailingIcon = {
      if (isNonBillable) {
        // The arrow has a null content description, marking it as decorative, because the whole
        // field is the click target.
        Icon(
          imageVector = Icons.Filled.ArrowDropDown,
          contentDescription = null,
        )
      } else {
        ImageVectorIconButton(
          imageVector = Icons.Filled.Clear,
          contentDescription = stringResource(R.string.exp_clear_field_content_description),
          onClick = onClear,
        )
      }
    },
    // Only an unassigned field opens the picker; an assigned one is cleared through the button.
    onClick = if (isNonBillable) onClick else null,
  )
}
