/*
 * Stores a loaded claims state in the view model, reporting unexpected load errors first.
 */
package expenses.claims

import app.async.AsyncState
import com.obvedex.expenses.presentation.ui.lists.OrganisationSetupRequiredException
import com.obvedex.expenses.presentation.ui.lists.YourClaimsViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

internal fun YourClaimsViewModel.updateClaimsState(value: AsyncState<YourClaimsState>) {
    val error = value as? AsyncState.Error
    val exception = error?.exception
    // OrganisationSetupRequiredException comes from a false check in loadClaimsState and is not
    // logged, while any other error is.
    if (exception != null && exception !is OrganisationSetupRequiredException) {
        ErrorLogger.recordErrorWithMessage(exception, AppSection.Expenses, "Failed to load user permissions")
    }
    // The state is replaced even on error, so the Error value reaches observers.
    updateState(YourClaimsUpdateLambda(value))
}
