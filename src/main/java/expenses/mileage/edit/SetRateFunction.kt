/*
 * Rate handler that, inside a success-state update, sets the claim's rate and passes the claim
 * through withRoundedTotal. It also removes the missing-distance-rate validation error; a null
 * rate is stored as given.
 */
package expenses.mileage.edit

import app.expense.ExpenseValidationErrorType
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel

internal class SetRateFunction(private val viewModel: EditMileageClaimViewModel) :
    Function1<Double?, Unit> {
    override fun invoke(rate: Double?) {
        viewModel.updateSuccessState {
            // Rounding runs on the copy that already carries the new rate.
            val claim = viewModel.withRoundedTotal(mileageClaim.copy(rate = rate))

            // Clear the missing distance rate validation error
            val errors = validationErrors
                .filterNot { error ->
                    error.errorType == ExpenseValidationErrorType.MILEAGE_MUST_HAVE_DISTANCE_RATE_VALUE
                }

            copy(
                mileageClaim = claim,
                validationErrors = errors
            )
        }
    }
}
