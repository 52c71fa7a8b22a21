/*
 * Shows a searchable screen for choosing a submitter and registers it as a navigation destination.
 * The route reads the required selectedId argument and passes it to the stateful picker. The
 * picker stores that id in the view model's state once, starts loading, and feeds search changes
 * back into the model. The stateless content renders the async items state from the model's flow:
 * the list on success, a loading screen while loading, and a retry widget on error.
 */
package app.submitter

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.async.AsyncState
import app.async.isSuccess
import app.expense.Submitter
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.SearchTopAppBar
import com.obvedex.expenses.presentation.ui.pickers.submitter.SubmitterPickerViewModel
import com.obvedex.payday.R
import kotlinx.coroutines.launch

@Composable
fun SubmitterPicker(
    model: SubmitterPickerViewModel = hiltViewModel(),
    selectedId: String,
    onSubmitterClicked: (Submitter) -> Unit)
{
    // Load submitters on start, once.
    DisposableEffect(true) {
        // The constant key true means this block runs when the picker enters composition and is
        // not rerun on recomposition. It copies the current state so only selectedItemId changes,
        // and does this before load() is called.
        val state = model.currentState()
        model.setState(state.copy(selectedItemId = selectedId))
        model.load()
        // Dispose does nothing, so leaving the screen cancels nothing started here.
        NoOpDisposable()
    }
    // Each query change sets items to loading and stores the query, then launches
    // LoadItemsCoroutine in the view model's scope. Retry only calls load() again and leaves the
    // query as it is.
    SubmitterPickerContent(
        viewState = model.stateFlow.collectAsState().value,
        onRetry = { model.load() },
        onSearchQueryChanged = { query ->
            val state = model.currentState()
            model.setState(state.copy(items = AsyncState.loading(), searchQuery = query))
            model.viewModelScope.launch(block = LoadItemsCoroutine(model))
        },
        onSubmitterClicked = onSubmitterClicked,
    )
}

@Composable
fun SubmitterPickerContent(
    viewState: SubmitterPickerViewState,
    onRetry: () -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    onSubmitterClicked: (Submitter) -> Unit,
) {
    // This may be null; the safe calls in the back icon handler then make a tap do nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current

    Scaffold(
        topBar = {
            SearchTopAppBar(
                title = "Submitter Screen",
                onSearchQueryChanged = onSearchQueryChanged,
                onSearchQueryAccepted = BooleanIgnoringLambda,
                icon = {
                    backDispatcher?.onBackPressedDispatcher?.onBackPressed()
                },
                autofocusSearchBar = true,
                hint = "Search employee",
                initialQuery = viewState.searchQuery
            )
        },
        content = { padding ->

            val asyncItems = viewState.items

            if (isSuccess(asyncItems)) {
                // On success, the submitter list and the view state go to PickerLazyListContent,
                // which builds the rows; a selection goes straight to the caller's
                // onSubmitterClicked.
                LazyColumn(
                    contentPadding = padding,
                    content = PickerLazyListContent(
                        items = (asyncItems as AsyncState.Success<List<Submitter>>).value,
                        state = viewState,
                        onItemSelected = onSubmitterClicked,
                    ),
                )
            }

            if (asyncItems is AsyncState.Loading) {
                // The test tag lets UI tests find the loading state.
                LoadingScreen(
                    modifier = Modifier.fillMaxSize().padding(padding)
                        .testTag("Loading state"),
                )
            }

            if (asyncItems is AsyncState.Error) {
                // Retry calls onRetry; in SubmitterPicker, that calls model.load() again.
                LoadFailureWidget(
                    modifier = Modifier.fillMaxSize().padding(padding),
                    message = stringResource(R.string.employee_picker_failure_message),
                    onRetry = onRetry,
                )
            }
        }
    )
}

fun NavGraphBuilder.SubmitterPickerRoute(
    onSubmitterClicked: (Submitter) -> Unit
) {
    // Registers the picker destination; selectedId comes from a query parameter typed by
    // SelectedIdArgument.
    composable(
        "submitters?selectedId={selectedId}",
        arguments = listOf(navArgument("selectedId", SelectedIdArgument))
    ) {
        // A missing selectedId throws IllegalArgumentException instead of opening the picker with
        // no selection.
        val selectedId = it.arguments
            ?.getString("selectedId") ?: throw IllegalArgumentException(
            "Missing required parameter selectedId"
        )
        SubmitterPicker(
            selectedId = selectedId,
            onSubmitterClicked = onSubmitterClicked)
    }
}
