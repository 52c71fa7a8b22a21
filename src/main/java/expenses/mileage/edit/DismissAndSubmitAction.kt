/*
 * Click handler that first hides the proceed dialog, then hands the view model and a
 * SaveClaimCoroutine built for it to ThemeUtils.setThemedContent.
 */
package expenses.mileage.edit

import androidx.compose.runtime.MutableState
import app.identity2.ThemeUtils
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel

internal class DismissAndSubmitAction(
    private val editexpenseclaimviewmodel: EditMileageClaimViewModel,
    private val showProceedDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // The dialog is hidden before the save step is handed off.
        setActionsVisible(showProceedDialog, visible = false)
        ThemeUtils.setThemedContent(editexpenseclaimviewmodel, SaveClaimCoroutine(editexpenseclaimviewmodel))
    }
}
