/*
 * Callback used by BillablePickerScreen. Each Billable that the picker returns is wrapped in
 * SetClaimDetailsState and applied through updateSuccessState.
 */
package expenses.mileage.edit

import app.expense.Billable
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel

internal class SetBillableReference(private val viewModel: EditMileageClaimViewModel) : Function1<Billable, Unit> {
    override fun invoke(billable: Billable) {
        viewModel.updateSuccessState(SetClaimDetailsState(billable))
    }
}
