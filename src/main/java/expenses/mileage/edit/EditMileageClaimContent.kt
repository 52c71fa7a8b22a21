/*
 * Draws the editable detail fields of a mileage claim in a padded column: one clearable field per
 * tracking category, an assign-to field when billing is available, and a folder picker for the
 * label. Changes travel two ways. Edited values go straight to the view model through small
 * callable wrappers. Clicks that open pickers go to the screen callbacks supplied by the caller.
 */
package expenses.mileage.edit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import app.expenses.ui2.ClearableTextField
import app.expenses.ui2.AssignToField
import app.expenses.ui2.FolderPicker
import app.expense.BillableType
import app.expense.TorleTixValue

@Composable
internal fun EditMileageClaimContent(
    state: EditMileageState,
    callbacks: EditMileageClaimScreenCallbacks,
    model: EditMileageClaimViewModel
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        // Loop through tracking categories
        val trackingCategories = state.mileageClaim.trackingCategories
        // Each field is tagged by its position. A cleared field reports null, which is sent as a
        // copy of the original value with its value set to null, so the category entry stays and
        // only its value is emptied.
        trackingCategories.forEachIndexed { index: Int, value: TorleTixValue ->
            ClearableTextField(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .testTag("tracking-category-$index"),
                value = value,
                onChanged = { SetTorleTixValueReference(model)(it ?: value.copy(value = null)) }
            )
        }

        // Assign to field, hidden when billing is off
        if (state.permissions.billableTypeAvailable != BillableType.None) {
            // A click is deferred to the screen callback, which can open a picker, while clearing
            // goes straight to SelectBillableAction on the model.
            AssignToField(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .testTag("billable"),
                type = state.permissions.billableTypeAvailable,
                value = state.mileageClaim.billTo,
                onClick = callbacks.onBillableClick,
                onClear = SelectBillableAction(model)
            )
        }

        // Folder picker (label)
        FolderPicker(
            folder = state.mileageClaim.label,
            onChanged = SetLabelReference2(model),
            onClick = callbacks.onLabelClick
        )

        // The 24dp gap is added only when the claim has additional fields; with none, the column
        // ends at the folder picker.
        if (state.mileageClaim.additionalFields.isNotEmpty()) {
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
