/*
 * Renders a full-screen picker for a Billable. It collects the view model's state flow and shows a
 * search top bar once the state's type has loaded, or a plain bar with only a back button
 * otherwise. The body switches between the result list, a failure widget with retry, and a loading
 * screen. A picked item goes to the caller's callback and, by default, is followed by a back press
 * that leaves the screen. Search text changes reach the view model through
 * SearchQueryChangeHandler, and every retry calls its retry method.
 */
package app.billable

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.async.AsyncState
import app.async.isSuccess
import app.billable.BillablePickerViewState.PickerCategory
import app.expense.Billable
import app.expense.Recipient.Contact
import app.expense.Project
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.SearchTopAppBar
import com.obvedex.expenses.presentation.ui.pickers.billable.BillablePickerViewModel
import com.obvedex.payday.R
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.derivedStateOf

@Composable
fun BillablePicker(
    model: BillablePickerViewModel = viewModel(),
    onBillableSelected: (Billable) -> Unit,
    dismissOnSelect: Boolean = true,
) {
    // Reading the collected value during composition subscribes this composable, so each new state
    // emitted by the flow recomposes the screen.
    val state = model.stateFlow.collectAsState().value
    // The list state is created here rather than inside BillableContent so the top bar and the
    // list share one scroll position.
    val listState = rememberLazyListState()
    val activity = LocalOnBackPressedDispatcherOwner.current
    // Back navigation goes through the dispatcher so registered back callbacks run; when no owner
    // is provided, the lambda does nothing.
    val navUp: () -> Unit = { activity?.onBackPressedDispatcher?.onBackPressed() }
    // drives the top bar elevation from the list scroll state
    val isTopSectionPinned by remember { derivedStateOf { listState.canScrollBackward } }
    Scaffold(
        topBar = {
            when {
                // The hint depends on the loaded type, so the search bar waits for it; the cast to
                // Success below relies on this check.
                state.type.isSuccess() -> {
                    SearchTopAppBar(
                        stringResource(R.string.exp_billable_picker_title),
                        placeholder = stringResource(
                            when ((state.type as AsyncState.Success).value) {
                                // For example, a Contacts type gives a hint for customers only,
                                // while All asks for customers or projects.
                                PickerCategory.All -> R.string.hint_billable_search_customers_or_projects
                                PickerCategory.Contacts -> R.string.hint_billable_search_customers
                                PickerCategory.Projects -> R.string.hint_billable_search_projects
                            }
                        ),
                        query = state.searchQuery ?: "",
                        onValueChanged = SearchQueryChangeHandler(model),
                        onFocusChanged = {},
                        onBackPressed = navUp,
                        elevation = if (isTopSectionPinned) AppBarDefaults.TopAppBarElevation else 0.dp,
                    )
                }
                else -> {
                    // While the type is still loading or has failed, only a back button is shown,
                    // so the user can still leave the screen.
                    TopAppBar(
                        title = {},
                        navigationIcon = { BackButtonContent(navUp)() },
                    )
                }
            }
        },
        content = { paddingValues ->
            val type = state.type
            val content = state.content
            val searchQuery = state.searchQuery
            val modifier = Modifier.padding(paddingValues).fillMaxSize()
            val selectBillable = remember(onBillableSelected, dismissOnSelect, navUp) {
                { billable: Billable ->
                    onBillableSelected(billable)
                    // The caller's callback always runs first; closing is optional, so passing
                    // false keeps the picker open after a selection.
                    if (dismissOnSelect){
                        navUp()
                    }
                }
            }
            when {
                // Type and content load separately: the content's own state is shown only after
                // the type has succeeded.
                type is AsyncState.Success<*> -> {
                    BillableContent(
                        modifier = modifier,
                        loadState = content,
                        searchQuery = searchQuery,
                        listState = listState,
                        onSelect = selectBillable,
                        onRetry = model::retry,
                    )
                }
                // A type failure shows the claim failure message, while a content failure inside
                // BillableContent shows the projects message instead.
                type is AsyncState.Error -> {
                    LoadFailureWidget(
                        modifier,
                        title = stringResource(R.string.exp_load_failed_claim),
                        onRetry = model::retry
                    )
                }
                else -> LoadingScreen(modifier)
            }
        }
    )
}

@Composable
fun BillableContent(
    searchQuery: String?,
    loadState: AsyncState<BillablePickerViewContent>,
    onSelect: (Billable) -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
) {
    // None renders nothing, leaving the area blank; any state other than Success, Error or None
    // falls through to the loading screen.
    when (loadState) {
        is AsyncState.Success -> {
            // The no-results message is built with the current query, which becomes an empty
            // string when it is null, and it is passed to BillablePickerListContent along with the
            // loaded data.
            LazyColumn(
                modifier = modifier,
                state = listState,
                content = BillablePickerListContent(loadState, onSelect, stringResource(R.string.exp_billable_no_results, searchQuery.orEmpty())),
            )
        }
        is AsyncState.Error -> {
            // Retry calls the caller's onRetry, which BillablePicker wires to the same model retry
            // that a type failure uses.
            LoadFailureWidget(
                Modifier.fillMaxSize(),
                title = stringResource(R.string.exp_load_failed_projects),
                onRetry = onRetry
            )
        }
        is AsyncState.None -> Unit
        else -> {
            LoadingScreen(Modifier.fillMaxSize())
        }
    }
}

/**
 * Renders one contact as a single-line list item; the opt-in is required because the Material
 * ListItem is experimental, and tapping calls onDismiss.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BillableTopBar(
    contact: Contact,
    onDismiss: () -> Unit,
) {
    // The whole row is clickable and picks the contact. (This version's contact carries no avatar.)
    ListItem(
        modifier = Modifier.clickable(onClick = onDismiss),
        text = {
            Text(contact.name)
        },
    )
}

/**
 * Renders one project as a two-line list item; project.contact is read without a null check, so
 * its type is non-null.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ContactTopBar(
    project: Project,
    onDismiss: () -> Unit,
) {
    // This shows the project name, and its contact's name as secondary content.
    ListItem(
        modifier = Modifier.clickable(onClick = onDismiss),
        text = {
            Text(project.name)
        },
        secondaryText = {
            Text(project.contact.name)
        }
    )
}
