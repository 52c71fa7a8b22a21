package expenses.mileage.edit

import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import runtime.MutableState2

/**
 * Hides the dialog first, then submits the claim; usable as a no-argument callback.
 */
class EditMileageClaimAction(private val viewModel: EditMileageClaimViewModel, private val showDialog: MutableState2<Boolean>) : () -> Unit {
    override fun invoke() {
        showDialog.updateValue(false)
        viewModel.submitClaim()
    }
}
