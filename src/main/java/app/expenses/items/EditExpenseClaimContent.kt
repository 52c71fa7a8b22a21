/*
 * Lays out the editable fields of one claim item in a padded column: a clearable field for each
 * tracking category, an optional billing field and a folder picker. Edits go straight to the view
 * model. Taps that need another screen go out through the screen callbacks, passing the item id
 * where one is needed.
 */
package app.expenses.items

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.expense.BillableType
import app.expense.ExpenseClaimItem
import app.expense.Billable
import app.expense.editclaim.EditExpenseClaimViewState
import app.expense.editclaim.setLabel
import app.expenses.ui2.AssignToField
import app.expenses.ui2.ClearableTextField
import app.expenses.ui2.FolderPicker
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import ui.EditExpenseScreenCallbacks

@Composable
internal fun EditExpenseClaimContent(
    state: ExpenseClaimItem,
    summary: EditExpenseClaimViewState,
    viewModel: EditExpenseClaimViewModel,
    callbacks: EditExpenseScreenCallbacks,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
    ) {
        // Each field is tagged with its position for tests. A null change counts as a clear, so
        // the category stays and a copy with a null value is written.
        state.trackingCategories.forEachIndexed { index, value ->
            ClearableTextField(
                value = value,
                onChanged = { viewModel.setTrackingCategory(state, it ?: value.copy(value = null)) },
                modifier =
                    Modifier
                        .padding(bottom = 8.dp)
                        .testTag("tracking-category-$index"),
            )
        }
        val billableType = summary.permissions.billableTypeAvailable
        val billable = state.billTo
        // The billing field is hidden when permissions give BillableType.None. Clearing it sets
        // Billable.NonBillable rather than null.
        if (billableType != BillableType.None) {
            AssignToField(
                type = billableType,
                value = billable,
                onClick = { callbacks.onBillableClicked(state.id) },
                onClear = { viewModel.setBillable(state.id, Billable.NonBillable) },
                modifier = Modifier.padding(bottom = 8.dp),
            )
        }
        val expenseClaim = summary.expenseClaim
        // The folder comes from the claim summary, not from the item, so it applies to the whole
        // claim.
        FolderPicker(
            folder = expenseClaim.label,
            onChanged = { setLabel(viewModel, it) },
            onClick = { callbacks.onLabelClicked() },
        )
        // The 24 dp gap is added only when the claim has status history; otherwise the column ends
        // at the folder picker.
        if (expenseClaim.statusHistory.isNotEmpty()) {
            Spacer(Modifier.height(24.dp))
        }
    }
}
