/*
 * Retry callback for a failed deletion alert: when invoked, it starts deleteClaimCoroutine in
 * viewModelScope with the view model's current state.
 */
package mileage.details

import androidx.lifecycle.viewModelScope
import app.async.launchOnSuccess

internal class RetryDeleteAction(private val screenState: MileageDetailsScreenState) : () -> Unit {
    override operator fun invoke() {
        val viewModel = screenState.mileageDetailsViewModel
        viewModel.viewModelScope.launchOnSuccess(viewModel.currentState()) {
            viewModel.deleteClaimCoroutine(it)
        }
    }
}
