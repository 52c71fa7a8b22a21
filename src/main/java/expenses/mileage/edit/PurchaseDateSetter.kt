/*
 * Date callback that applies the picked date to the edit view model by passing SetDateUpdate to
 * updateSuccessState.
 */
package expenses.mileage.edit

import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import java.util.Date

internal class PurchaseDateSetter(private val viewModel: EditMileageClaimViewModel) : Function1<Date, Unit> {
    override fun invoke(date: Date) {
        viewModel.updateSuccessState(SetDateUpdate(date))
    }
}
