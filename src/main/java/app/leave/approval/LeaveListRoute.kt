package app.leave.approval

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import async.launchOnSuccess
import async.map
import async.valueOr
import leave.LeavePeriodsScreen

@Composable
fun LeaveListRoute(host: LeaveDetailsHost) {
    val viewModel = host.viewModel

    // An empty list is used when uiState holds no value.
    val initialLeavePeriods = viewModel.uiState.map(ViewStateFieldSelector).valueOr(emptyList())

    // The update starts only if uiState holds a success. The back stack is popped at once without
    // waiting for it.
    LeavePeriodsScreen(
        initialLeavePeriods = initialLeavePeriods,
        onLeavePeriodsDone = {
            viewModel.viewModelScope.launchOnSuccess(viewModel.uiState) { state ->
                UpdatePeriodsCoroutine(viewModel, it)
            }
            host.navController.popBackStack()
        }
    )
}
