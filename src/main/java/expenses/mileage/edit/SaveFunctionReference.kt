/*
 * Starts a save from a no-argument click by launching SaveClaimCoroutine with the current view
 * state.
 */
package expenses.mileage.edit

import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel

internal class SaveFunctionReference(
    private val receiver: EditMileageClaimViewModel
) : () -> Unit{
    override fun invoke(): Unit {
        receiver.launchWithState(SaveClaimCoroutine(receiver))
    }
}
