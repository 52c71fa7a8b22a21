/*
 * Closes the dialog by clearing showDialog, then asks the view model to submit the edited mileage
 * claim.
 */
package expenses.mileage.edit

import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import androidx.compose.runtime.MutableState

internal class EditMileageClaimAction(private val viewModel: EditMileageClaimViewModel, private val showDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
        viewModel.submit()
    }
}
