/*
 * Zero-argument callback that always hands Billable.NonBillable to the edit view model through
 * SetClaimDetailsState and updateSuccessState.
 */
package expenses.mileage.edit

import app.expense.Billable
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel

internal class SelectBillableAction(private val viewModel: EditMileageClaimViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.updateSuccessState(SetClaimDetailsState(Billable.NonBillable))
    }
}
