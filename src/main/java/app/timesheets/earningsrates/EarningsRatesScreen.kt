/*
 * Shows a picker of earnings rates under a title and a divider: a loading indicator first, then
 * the rates list on success or a retryable error widget on failure. The composable starts one load
 * through a keyed DisposableEffect. load runs the repository call in the view model's scope and
 * hands the result to setState, and the composable observes it through stateFlow. A picked rate
 * goes straight to the caller's callback.
 */
package app.timesheets.earningsrates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.async.AsyncState
import app.domain.model.IdNamePair
import app.theme.resolveSurfaceColors
import app.payrate.EarningsRatesSection
import app.ui.ErrorWidget
import app.ui.LoadingIndicator
import com.newrelic.agent.android.NewRelic
import com.obvedex.payday.R
import com.obvedex.timesheets.ui.pickers.earningsrates.EarningsRatesViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlinx.coroutines.launch

object EarningsRatesScreen {

    @Composable
    internal fun EarningsRatesPicker(
        model: EarningsRatesViewModel = viewModel(),
        onEarningsRateSelected: (IdNamePair) -> Unit
    ) {
        // collectAsState recomposes this function on every new value emitted by stateFlow.
        val state by model.stateFlow.collectAsState()

        // The constant key makes the effect run once when the picker enters composition, not on
        // each recomposition; it runs again only if the picker leaves and re-enters composition.
        DisposableEffect("load") {
            load(model)

            // Nothing needs cleanup, so an empty disposable satisfies the DisposableEffect
            // contract.
            NoOpDisposable()
        }

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                stringResource(R.string.ts_select_earnings_rate_title),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                style = resolveSurfaceColors().titleStyle
            )
            Divider()

            // Binding the delegated state to a local val lets the when branches smart-cast it to
            // Success or Error.
            when (val currentState = state) {
                is AsyncState.Success -> {
                    with(currentState.value) {
                        EarningsRatesSection(
                            teamEarningsRates,
                            employeeEarningsRates,
                            { onEarningsRateSelected(it) }
                        )
                    }
                }
                is AsyncState.Error -> {
                    // The session id is only read when the agent has started; otherwise
                    // sessionText gets null.
                    var sessionId: String? = null
                    if (NewRelic.isStarted()) {
                        sessionId = NewRelic.currentSessionId()
                    }

                    var errorModifier: Modifier = Modifier.padding(vertical = 32.dp).fillMaxSize()
                    // Retry calls load again, which launches a new coroutine; load sets no
                    // intermediate state, so this widget stays until the new result is set.
                    ErrorWidget(
                        image = ErrorStateComposables.emptyContent,
                        title = ErrorStateComposables.genericErrorTitle,
                        modifier = errorModifier,
                        subtitle = ErrorStateComposables.genericErrorMessage,
                        footer = ErrorStateComposables.genericErrorButton,
                        sessionText = sessionId,
                        onRetry = {
                            load(model)
                        }
                    )
                }
                else -> {
                    // Any state other than Success or Error shows a centred spinner.
                    Box(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 32.dp).fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        LoadingIndicator()
                    }
                }
            }
        }
    }

    // Fetches the earnings rates and publishes the outcome as the screen state.
    private fun load(model: EarningsRatesViewModel) {
        // Launching in viewModelScope keeps the request independent of recomposition and ties its
        // lifetime to the view model.
        model.viewModelScope.launch {
            // Both fold branches produce an AsyncState, so a failure is logged and turned into an
            // error state instead of thrown; the result's earningsRates fill the teamEarningsRates
            // field.
            val newState: AsyncState<EarningsRatesViewState> = model.repository.getMetadata().fold(
                onSuccess = { rates ->
                    AsyncState.success(
                        EarningsRatesViewState(rates.employeeEarningsRates, rates.earningsRates)
                    )
                },
                onFailure = { error ->
                    ErrorLogger.recordError(error, AppSection.Timesheets)
                    AsyncState.error(error)
                }
            )
            // The state is set once, after fold, with either the success or the error value.
            model.setState(newState)
        }
    }

}
