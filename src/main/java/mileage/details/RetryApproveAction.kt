/*
 * Retry callback for a failed approval alert: when invoked, it starts approveClaimCoroutine in
 * viewModelScope with the view model's current state.
 */
package mileage.details

import androidx.lifecycle.viewModelScope
import app.async.launchOnSuccess

internal class RetryApproveAction(private val screenState: MileageDetailsScreenState) : () -> Unit {
    override operator fun invoke() {
        val viewModel = screenState.mileageDetailsViewModel
        viewModel.viewModelScope.launchOnSuccess(viewModel.currentState()) {
            viewModel.approveClaimCoroutine(it)
        }
    }
}
