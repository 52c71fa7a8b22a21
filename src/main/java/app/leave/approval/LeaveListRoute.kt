/*
 * Shows the period editor seeded from the current view state. On save, it updates the periods in
 * the view model's scope and then leaves the screen.
 */
package app.leave.approval

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.async.getOrNull
import app.async.launchOnSuccess
import leave.LeavePeriodsScreen

@Composable
internal fun LeaveListRoute(host: LeaveDetailsHost) {
    val viewModel = host.viewModel

    // Falls back to an empty list when the state holds no loaded value.
    val initialLeavePeriods = viewModel.uiState.value.getOrNull()?.let(ViewStateFieldSelector) ?: emptyList()

    LeavePeriodsScreen(
        leavePeriods = initialLeavePeriods,
        onSave = { periods ->
            viewModel.viewModelScope.launchOnSuccess(viewModel.uiState.value) { state ->
                updatePeriodsCoroutine(state, viewModel, periods)
            }
            host.navController.popBackStack()
        }
    )
}
