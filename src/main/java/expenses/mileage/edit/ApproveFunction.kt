package expenses.mileage.edit

import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel

internal class ApproveFunction(private val editexpenseclaimviewmodel: EditMileageClaimViewModel) : Function0<Unit> {
    override fun invoke() {
        // Runs the approve step on the view model's loaded state.
        editexpenseclaimviewmodel.launchWithState { editexpenseclaimviewmodel.approve(it) }
    }
}
