/*
 * Wraps the view model's submit call as a function object for the submit button.
 */
package expenses.mileage.edit

import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel

internal class SubmitMileageClaimAction(private val viewModel: EditMileageClaimViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.submit()
    }
}
