package expenses.mileage.edit

import app.identity2.ThemeUtils
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel

internal class ApproveFunction(private val editexpenseclaimviewmodel: EditMileageClaimViewModel) : Function0<Unit> {
    override fun invoke() {
        // Hands the approve step to ThemeUtils.setThemedContent along with this view model.
        ThemeUtils.setThemedContent(editexpenseclaimviewmodel, ApproveMileageClaimLambda(editexpenseclaimviewmodel))
    }
}
