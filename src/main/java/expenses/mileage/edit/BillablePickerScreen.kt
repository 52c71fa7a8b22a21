/*
 * Navigation destination that shows the billable picker and sends each chosen Billable back to the
 * mileage edit view model held by this class, through SetBillableReference.
 */
package expenses.mileage.edit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.billable.BillablePicker
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import com.obvedex.expenses.presentation.ui.pickers.billable.BillablePickerViewModel

internal class BillablePickerScreen(private val viewModel: EditMileageClaimViewModel) {
    @Composable
    operator fun invoke(parent: AnimatedContentScope, it: NavBackStackEntry) {
        // The picker gets a separate BillablePickerViewModel from Hilt, scoped to the current view
        // model store owner.
        BillablePicker(hiltViewModel<BillablePickerViewModel>(), SetBillableReference(viewModel))
    }
}
