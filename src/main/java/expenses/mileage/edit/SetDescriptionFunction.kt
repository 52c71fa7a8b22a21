/*
 * Text-field handler that applies the typed description to the success state through a
 * SetClaimTextField update.
 */
package expenses.mileage.edit

import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel

internal class SetDescriptionFunction(private val viewModel: EditMileageClaimViewModel) :
    Function1<String, Unit> {
    override fun invoke(description: String) {
        viewModel.updateSuccessState(SetClaimTextField(description))
    }
}
