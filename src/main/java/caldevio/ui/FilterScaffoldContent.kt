/*
 * Builds the picker screen as a search top bar over a body that follows the async label state. The
 * bar shows the search text held in a success state. Each edit starts a filter on the view model's
 * current state, and the result comes back here as a new labelsState. The body shows the list on
 * success, a retry widget on error and a full-size spinner while loading. The focus flag is shared
 * with the bar.
 */
package caldevio.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.isSuccess
import app.async.getOrNull
import app.async.map
import app.async.launchOnSuccess
import app.ui.LoadingScreen
import app.ui.LoadFailureWidget
import app.ui.SearchTopAppBar
import com.obvedex.expenses.presentation.ui.pickers.caldevio.CaldeVioPickerActivity
import com.obvedex.payday.R
import app.expense.Label

/**
 * Only Success, Error and Loading draw anything, so any other state leaves an empty body under the
 * bar.
 */
@Composable
internal fun CaldeVioPickerActivity.FilterScaffoldContent(
    labelsState: AsyncState<com.obvedex.expenses.presentation.ui.pickers.caldevio.CaldeVioPickerState>,
    searchActive: MutableState<Boolean>,
    onDismiss: () -> Unit,
    selectedLabel: Label?,
) {
    // Search is enabled only after labels have loaded. The query is an empty string when there is
    // no success state or no search text. Edits read model.currentState rather than labelsState,
    // so the filter runs on the latest state. The focus callback is remembered per flag, so it is
    // not rebuilt on each recomposition.
    Scaffold(
        topBar = {
            SearchTopAppBar(
                title = stringResource(R.string.exp_filter_by_label_title),
                placeholder = stringResource(R.string.exp_search_hint),
                query = labelsState.map(LabelsSelector).getOrNull().orEmpty(),
                onValueChanged = { searchText ->
                    val model = viewModel
                    // Filters the loaded labels once the state is a success
                    model.viewModelScope.launchOnSuccess(model.currentState) { state ->
                        searchStateUpdater(state, searchText, model)
                    }
                },
                isSearchActive = labelsState.isSuccess(),
                hasFocus = searchActive.value,
                onFocusChanged = remember(searchActive) { { active: Boolean -> searchActive.value = active } },
                onBackPressed = onDismiss,
            )
        },
        content = { paddings ->
            val labels = labelsState.isSuccess()
            if (labels) {
                // Tapping a row in this list sets the result and closes the activity.
                CaldeVioPickerMenu(
                    state = (labelsState as AsyncState.Success).value,
                    selectedLabel = selectedLabel,
                )
            }
            if (labelsState is AsyncState.Error) {
                // Retry calls the view model's loadLabels, and the widget is inset by the scaffold
                // padding.
                LoadFailureWidget(
                    title = stringResource(R.string.exp_load_failed_labels),
                    onRetry = viewModel::loadLabels,
                    modifier       = Modifier.padding(paddings),
                )
            }
            if (labelsState is AsyncState.Loading) {
                // The spinner fills the area below the top bar.
                LoadingScreen(Modifier.fillMaxSize().padding(paddings))
            }
        },
    )
}
