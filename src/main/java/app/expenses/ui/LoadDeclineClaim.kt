/*
 * Moves the decline screen through loading, then either success with a fresh state holding the
 * submitter's display name, or error after logging the failure.
 */
package app.expenses.ui

import app.async.AsyncState
import com.obvedex.expenses.presentation.ui.decline.DeclineClaimViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlin.coroutines.cancellation.CancellationException

/** Loads the claim's submitter into the decline screen's state; a failure shows the retry widget. */
internal suspend fun loadClaim(viewModel: DeclineClaimViewModel, claimId: String, refresh: Boolean) {
    viewModel.setState(AsyncState.loading())
    try {
        val submitter = viewModel.repository.getSubmitter(claimId, refresh)
        // The new state starts with an empty message and no action in progress, so a refresh drops
        // any typed reason.
        viewModel.setState(AsyncState.success(DeclineClaimViewState(claimId = claimId, submitterName = submitter.displayName)))
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that it is not logged or shown as a load failure.
        throw e
    } catch (e: Exception) {
        ErrorLogger.recordError(e, AppSection.Expenses)
        viewModel.setState(AsyncState.error(e))
    }
}
