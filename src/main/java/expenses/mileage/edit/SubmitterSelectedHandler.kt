/*
 * Handles a submitter chosen in a picker by leaving the picker screen and then updating the claim
 * through SetSubmitterCoroutine.
 */
package expenses.mileage.edit

import androidx.navigation.NavHostController
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import app.expense.Submitter

internal class SubmitterSelectedHandler(
    private val navController: NavHostController,
    private val model: EditMileageClaimViewModel
) : (Submitter) -> Unit {
    override fun invoke(submitter: Submitter) {
        // Navigation back happens before the update is launched.
        navController.popBackStack()
        model.launchWithState(SetSubmitterCoroutine(submitter, model))
    }
}
