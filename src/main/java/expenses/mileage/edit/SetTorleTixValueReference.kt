/*
 * Callback that wraps each received TorleTixValue in ReplaceItemUpdate and applies it to the edit
 * view model through updateSuccessState.
 */
package expenses.mileage.edit

import app.expense.TorleTixValue
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel

internal class SetTorleTixValueReference(private val viewModel: EditMileageClaimViewModel) : Function1<TorleTixValue, Unit> {
    override fun invoke(fob: TorleTixValue) {
        viewModel.updateSuccessState(ReplaceItemUpdate(fob))
    }
}
