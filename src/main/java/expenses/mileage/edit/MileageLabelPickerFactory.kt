package expenses.mileage.edit

import app.expense.Label
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel

internal class MileageLabelPickerFactory(private val viewModel: EditMileageClaimViewModel) : Function1<Label?, Unit> {
    override fun invoke(label: Label?) {
        // A null label is forwarded unchanged to ApplyStatusUpdate.
        viewModel.updateSuccessState(ApplyStatusUpdate(label))
    }
}
