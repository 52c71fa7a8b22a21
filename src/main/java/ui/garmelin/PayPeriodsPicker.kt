/*
 * Shows pay periods from PayPeriodsViewModel. It watches the model's state flow with lifecycle
 * awareness and starts one normal load when it enters composition. The current state picks what
 * follows the fixed title and divider.
 */
package ui.garmelin

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.async.AsyncState
import app.domain.model.DateRange
import app.theme.resolveSurfaceColors
import app.ui.ErrorWidgets.LoadFailureWidget
import app.ui.LoadingIndicator
import com.obvedex.payday.R
import com.obvedex.timesheets.ui.pickers.garmelin.PayPeriodsViewModel
import garmelin.ui.PayPeriodList

/**
 * Pay period picker: a title and a divider, followed by the loaded pay periods, a retry
 * widget when loading failed, or a loading indicator while loading.
 *
 * @param modifier Modifier for the picker content
 * @param model View model that loads the pay periods
 * @param onPayPeriodSelected Callback when a pay period row is selected
 */
@Composable
fun PayPeriodsPicker(
    modifier: Modifier = Modifier,
    model: PayPeriodsViewModel = viewModel(),
    onPayPeriodSelected: (DateRange) -> Unit
) {
    // Collection pauses while the lifecycle is below started, and each new state recomposes this
    // picker and runs the when below again.
    val state by model.getStateFlow().collectAsStateWithLifecycle()

    // The constant key runs the effect once per entry into composition, not on recomposition, and
    // a different model passed later does not run it again.
    DisposableEffect("load") {
        // Only the retry action below forces a refresh, and this first load does not.
        model.load(forceRefresh = false)
        NoOpDisposable()
    }

    Column(modifier = modifier) {
        val style = resolveSurfaceColors().titleStyle
        Text(
            text = stringResource(R.string.ts_payperiod_picker_title),
            style = style,
            modifier =
                Modifier.padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
        )
        Divider()

        // Copying the delegated state into a local val allows smart casts in each branch, and any
        // state other than Success or Error shows the loading indicator.
        when (val currentState = state) {
            is AsyncState.Success -> {
                // Selection is only forwarded, and the picker neither closes nor records it.
                PayPeriodList(payPeriods = currentState.value) { payPeriod ->
                    onPayPeriodSelected(payPeriod)
                }
            }
            is AsyncState.Error -> {
                // Retry forces a refresh, so the model loads again even though the first load has
                // already run.
                LoadFailureWidget(
                    modifier = Modifier,
                    title = stringResource(R.string.ts_load_failed_payperiod),
                    action = { model.load(forceRefresh = true) },
                )
            }
            else -> {
                // fillMaxSize centres the indicator in the space left below the divider.
                Box(
                    Modifier.padding(horizontal = 16.dp, vertical = 32.dp).fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingIndicator()
                }
            }
        }
    }
}
