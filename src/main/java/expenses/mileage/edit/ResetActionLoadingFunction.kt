/*
 * Each call passes the ClearLoadingUpdate object to updateViewState and takes no arguments, so it
 * fits a plain callback.
 */
package expenses.mileage.edit

import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel

/**
 * Resets the action loading state.
 */
internal class ResetActionLoadingFunction(
    private val viewModel: EditMileageClaimViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.updateViewState(ClearLoadingUpdate)
    }
}
