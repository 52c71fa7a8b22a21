package app.timesheets.ui2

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
import app.animation.CatAnimation
import app.async.AsyncState
import app.domain.model.IdNamePair
import app.theme.resolveSurfaceColors
import app.timesheets.pickers.TorleTixList
import app.ui.ErrorWidget
import app.ui.LoadingIndicator
import com.newrelic.agent.android.NewRelic
import com.obvedex.payday.R
import com.obvedex.timesheets.ui.pickers.trackingcategories.TrackingCategoriesViewModel
import kotlinx.coroutines.launch

/**
 * Displays a list of tracking categories to select from and manages loading and error states.
 *
 * @param model The ViewModel that provides the state and logic for loading tracking categories.
 * @param onTorleTixSelected A callback invoked when a user selects a tracking category.
 */
@Composable
fun TrackingCategoriesScreen(
    model: TrackingCategoriesViewModel = viewModel(),
    onTorleTixSelected: (IdNamePair) -> Unit
) {
    // Collect the current state from the ViewModel
    val state by model.stateFlow.collectAsState()

    // Use a DisposableEffect to trigger loading data only once when the composable is first launched.
    DisposableEffect("load") {
        // The effect key is constant, so this load starts once per entry into composition. It runs
        // in the ViewModel scope rather than the composition.
        model.viewModelScope.launch {
            model.loadCategories()
        }
        // Nothing to clean up here. Leaving the screen does not cancel the load, since the job
        // belongs to the ViewModel.
        onDispose { }
    }

    Column {
        Text(
            text = stringResource(R.string.ts_select_tracking_category_title),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
            style = resolveSurfaceColors().titleStyle
        )
        Divider()

        // Every state other than success or error, including the initial one, falls through to the
        // loading indicator.
        when (val s = state) {
            is AsyncState.Success -> {
                TorleTixList(s.value, { onTorleTixSelected(it) })
            }

            is AsyncState.Error -> {
                ErrorWidget(
                    image = { CatAnimation() },
                    modifier = Modifier
                        .padding(vertical = 32.dp)
                        .fillMaxSize(),
                    title = { Text(stringResource(R.string.generic_error_title)) },
                    subtitle = { Text(stringResource(R.string.generic_error_message)) },
                    footer = { Text(stringResource(R.string.generic_error_button_text)) },
                    sessionText = if (NewRelic.isStarted()) {
                        // The session ID is passed only once the agent has started. Otherwise the
                        // card gets no error ID.
                        NewRelic.currentSessionId()
                    } else {
                        null
                    },
                    onRetry = {
                        model.viewModelScope.launch {
                            // Retry reruns the same load. The screen stays on the error card until
                            // the new result arrives, since loadCategories sets no loading state.
                            model.loadCategories()
                        }
                    },
                )
            }

            else -> {
                // Show a loading indicator while the data is being fetched
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 32.dp)
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingIndicator()
                }
            }
        }
    }
}
