package expenses.mileage.edit

import androidx.compose.runtime.MutableState
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel

/**
 * Closes the actions menu and starts the claim menu action in the view model.
 */
class HideActionsAction(
    private val viewModel: EditMileageClaimViewModel,
    private val actionsVisible: MutableState<Boolean>
) : () -> Unit {
    /**
     * Hides the menu before launching the job, so it is already closed when the claim menu job
     * starts.
     */
    override fun invoke() {
        TopAppBarContent.setActionsVisible(actionsVisible, false)
        launchInViewModel(viewModel, ClaimMenuActionJob(viewModel, null))
    }
}
