/*
 * Guards a decline request: it is skipped while another action runs or when the message is too
 * long, and otherwise the view model is asked to decline.
 */
package app.expenses.ui

import com.obvedex.expenses.presentation.ui.decline.DeclineClaimViewModel

internal suspend fun declineCoroutine(
    viewModel: DeclineClaimViewModel,
    viewState: DeclineClaimViewState,
) {
    if (viewState.actionInProgress) return
    // Messages longer than 255 characters are not submitted.
    if (viewState.message.length > 255) {
        return
    }
    viewModel.declineClaim(viewState)
}
