/*
 * Loads repository metadata and publishes its tracking options, or the failure, to the view
 * model's state.
 */
package app.timesheets.ui2

import app.async.AsyncState
import com.obvedex.timesheets.ui.pickers.trackingcategories.TrackingCategoriesViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

suspend fun TrackingCategoriesViewModel.loadCategories()  {
    repository.getMetadata().fold(
        onSuccess = { res -> AsyncState.success(res.torleTixOptions) },
        onFailure = { error -> ErrorLogger.recordError(error, AppSection.Timesheets)
            AsyncState.error(error) }
    ).let {
        // Both branches yield an AsyncState, so one update serves either; failures were already
        // logged.
        updateState(it)
    }
}
