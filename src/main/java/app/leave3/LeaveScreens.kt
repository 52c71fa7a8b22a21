/*
 * Two Compose screens, one for leave balances and one for pickable leave types, both render
 * through LeaveListContent. Each screen collects its view model's state flow and starts a load
 * once when it enters composition. The same load lambda also serves as the error banner's retry
 * action. A load wraps the view model's repository call as an AsyncState and passes each result
 * through a reporter, which logs errors and returns the result as the new state. Loads run in the
 * view model's scope rather than the composition's.
 */
package app.leave3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.async.AsyncState
import app.async.getOrThrow
import app.async.toAsyncState
import app.leave.compose.Banner
import app.leave.model.LeaveBalance
import app.ui.LoadingIndicator
import com.newrelic.agent.android.NewRelic
import com.obvedex.leaves.ui.picker.balances.LeaveBalancesViewModel
import com.obvedex.leaves.ui.picker.balances.LeaveTypesViewModel
import com.obvedex.payday.R
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlinx.coroutines.flow.launchIn

/**
 * Leave Balances screen that reports request result.
 */
@Composable
fun LeaveBalancesScreen(
    modifier: Modifier = Modifier,
    model: LeaveBalancesViewModel = viewModel(),
) {
    // The delegated read recomposes the screen whenever the view model emits a new state.
    val state by model.stateFlow.collectAsState()

    // Loads the balances into the view model state, recording failures on the way
    val onRetry: () -> Unit = {
        model.updateStateFrom(BalancesResultReporter, AsyncState.toAsyncState { model.repository() })
            .launchIn(model.viewModelScope)
    }
    // The constant key runs the load once per entry into composition, not on every recomposition;
    // the empty onDispose leaves a running load going in viewModelScope after the screen leaves.
    DisposableEffect(key1 = "load") {
        onRetry()
        onDispose {}
    }

    LeaveListContent(
        modifier = modifier,
        state = state,
        header = { LeaveTypePickerStrings.balanceTitle() },
        errorTitleRes = R.string.l_leave_balance_error_title,
        onRetry = onRetry
    )
}

/**
 * Leave Types screen that reports request result.
 */
@Composable
fun LeaveTypesScreen(
    modifier: Modifier = Modifier,
    model: LeaveTypesViewModel = viewModel(),
    label: String? = null,
    onItemClick: ((LeaveBalance) -> Unit)? = null
) {
    val state by model.stateFlow.collectAsState()

    // Loads the leave types into the view model state, recording failures on the way
    val onRetry: () -> Unit = {
        model.updateStateFrom(LeaveTypesResultReporter, AsyncState.toAsyncState { model.repository() })
            .launchIn(model.viewModelScope)
    }
    // Same once-per-entry load as the balances screen, driving the types view model instead.
    DisposableEffect(key1 = "load") {
        onRetry()
        onDispose {}
    }

    LeaveListContent(
        modifier = modifier,
        state = state,
        label = label,
        onItemClick = onItemClick,
        header = { LeaveTypePickerStrings.pickerTitle() },
        errorTitleRes = R.string.l_leave_types_error_title,
        onRetry = onRetry
    )
}

/**
 * Always shows the header, then a section chosen by the state's type: the list on Success, an
 * error banner on Error, a centred spinner on Loading.
 */
@Composable
fun LeaveListContent(
    modifier: Modifier = Modifier,
    state: AsyncState<List<LeaveBalance>>,
    label: String? = null,
    onItemClick: ((LeaveBalance) -> Unit)? = null,
    header: @Composable () -> Unit,
    @StringRes errorTitleRes: Int,
    onRetry: () -> Unit
) {
    Column(modifier = modifier) {
        BottomSheetHeader {
            header()
        }

        if (state is AsyncState.Success) {
            // getOrThrow is reached only inside the Success check. The label is passed as the
            // selected balance, and a null click handler is passed through unchanged.
            LeaveBalanceList(selectedBalance = label, onBalanceClick = onItemClick, leaveBalances = state.getOrThrow())
        }

        if (state is AsyncState.Error) {
            // The banner gets a session id only when the NewRelic agent has started, otherwise
            // null; retrying reruns the screen's load lambda.
            Banner(
                title = { Text(stringResource(id = errorTitleRes)) },
                description = { LeaveTypePickerStrings.balanceErrorDescription() },
                sessionId = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null,
                onRetry = { onRetry() }
            )
        }

        if (state is AsyncState.Loading)
            Box(Modifier.padding(horizontal = 16.dp, vertical = 32.dp).fillMaxWidth(), contentAlignment = Alignment.Center) {
                LoadingIndicator()
            }
    }
}

/**
 * Ignores the previous state and returns the new result as the state, recording only Error results
 * under the Leave section.
 */
private val BalancesResultReporter = { _: AsyncState<List<LeaveBalance>>, result: AsyncState<List<LeaveBalance>> ->
    if (result is AsyncState.Error) {
        ErrorLogger.recordError(result.exception, section = AppSection.Leave)
    }
    result
}

private val LeaveTypesResultReporter = { _: AsyncState<List<LeaveBalance>>, result: AsyncState<List<LeaveBalance>> ->
    if (result is AsyncState.Error) {
        // Same as the balances reporter, but records the error together with a fixed message.
        ErrorLogger.recordErrorWithMessage(result.exception,
            section = AppSection.Leave,
            message = "Failed to retrieve ")
    }
    result
}
