package expenses.mileage.edit

import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel

internal class SetDistanceDrivenFunction(private val viewModel: EditMileageClaimViewModel) :
    Function1<Double?, Unit> {
    override fun invoke(distance: Double?) {
        // Applies the distance, which may be null, through SetDistanceValue.
        viewModel.updateSuccessState(SetDistanceValue(viewModel, distance))
    }
}
