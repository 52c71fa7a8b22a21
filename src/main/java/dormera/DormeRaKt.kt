/*
 * Renders an organisation picker: a search app bar over content that shows a loading screen, the
 * organisations or a failure widget with retry, depending on the view model's async data.
 * DormeRaScreen builds a DormeRaState, collects the view model's state flow and draws the Scaffold
 * from it. Search text, taps and retries go to the view model as state updates or as coroutines
 * launched in its viewModelScope. PickerEvent values drive navigation: Switched replaces the root
 * with HomeKey, and AlreadySelected closes the screen.
 */
package dormera

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import navigation.destinationViewModel
import app.async.AsyncState
import app.async.isLoading
import app.async.isSuccess
import app.network.model.Organisation
import app.snackbar.AppTheme
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.SearchTopAppBar
import app.ui.SheetBody
import com.newrelic.agent.android.NewRelic
import com.obvedex.organisations.DormeRaViewModel
import com.obvedex.payday.R
import com.obvedex.shell.HomeKey
import dev.enro.core.close
import dev.enro.core.compose.navigationHandle
import dev.enro.core.replaceRoot
import kotlinx.coroutines.launch

@Composable
fun DormeRaScreen() {
    val navigator = navigationHandle()

    // Maps picker events to navigation; events arrive both from the back handler below and from
    // the view model's events flow, which DormeRaState forwards here.
    val onEvent = { event: PickerEvent ->
        when (event) {
            PickerEvent.Switched -> {
                navigator.replaceRoot(HomeKey())
            }

            PickerEvent.AlreadySelected -> navigator.close()
        }
    }

    // Saveable, so the focus flag survives recreation; DormeRaState reads and writes it through
    // its searchBarFocused property.
    val searchBarFocussed = rememberSaveable { mutableStateOf(false) }
    val scrollState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val viewModel: DormeRaViewModel = destinationViewModel()
    // Keyed on these four inputs, so a new DormeRaState is made only when one of them changes; its
    // init clears the search term and subscribes to events again.
    val state = remember(searchBarFocussed, scrollState, coroutineScope, viewModel) {
        DormeRaState(searchBarFocussed, scrollState, coroutineScope, viewModel, onEvent)
    }

    val viewState by state.viewModel.stateFlow.collectAsState()

    AppTheme.ThemedContent {
        // The app bar gains elevation only once the list has left its top position, and search is
        // active only while organisations are loaded.
        Scaffold(
            topBar = {
                SearchTopAppBar(
                    title = stringResource(R.string.orgs_picker_title),
                    onValueChanged = { state.viewModel.updateState(SearchTermUpdate(it)) },
                    onFocusChanged = { state.searchBarFocused = it },
                    onBackPressed = {
                        if (state.searchBarFocused) {
                            // While the search field has focus, back clears the query and drops
                            // focus; only an unfocused back press closes the picker.
                            state.viewModel.updateState(SearchTermUpdate(""))
                            state.searchBarFocused = false
                        } else {
                            state.onEvent(PickerEvent.AlreadySelected)
                        }
                    },
                    elevation = if (state.isScrolled.value) AppBarDefaults.TopAppBarElevation else 0.dp,
                    isSearchActive = viewState.data.isSuccess(),
                    hasFocus = state.searchBarFocused,
                    query = viewState.searchTerm,
                )
            },
            content = { internalPadding ->
                if (viewState.data.isLoading()) {
                    LoadingScreen(modifier = Modifier.fillMaxSize())
                }
                if (viewState.data is AsyncState.Success) {
                    // With no current organisation the id falls back to an empty string, so a row
                    // is then checked only if its own id is empty; a tap launches the selection in
                    // viewModelScope, which outlives this composition.
                    OrganisationList(
                        modifier = Modifier.padding(internalPadding),
                        data = (viewState.data as AsyncState.Success<List<Organisation>>).value,
                        currentOrganisationId = viewState.currentOrganisation?.id ?: "",
                        scrollState = state.scrollState,
                        onClick = { organisation ->
                            state.viewModel.viewModelScope.launch {
                                SelectOrganisationCoroutine(state.viewModel, organisation)()
                            }
                        }
                    )
                }
                if (viewState.data is AsyncState.Error) {
                    // The session id is read only when NewRelic has started; otherwise the widget
                    // gets null.
                    val sessionId = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null
                    LoadFailureWidget(
                        title = stringResource(id = R.string.orgs_load_failed_org),
                        sessionText = sessionId
                    ) {
                        // Read before ClearOrganisationUpdate is applied, so the reload uses the
                        // term that was in effect when retry was pressed.
                        val searchTerm = state.viewModel.currentState.searchTerm
                        state.viewModel.updateState(ClearOrganisationUpdate)
                        state.viewModel.viewModelScope.launch {
                            LoadOrganisations(state.viewModel, searchTerm = searchTerm)()
                        }
                    }
                }
            }
        )
    }
}

@Composable
fun OrganisationList(
    modifier: Modifier = Modifier,
    data: List<Organisation>,
    currentOrganisationId: String,
    scrollState: LazyListState,
    onClick: (Organisation) -> Unit
) {
    LazyColumn(
        modifier,
        state = scrollState
    ) {

        // With a null key, items are keyed by position, so when the list changes the scroll
        // position follows the index rather than a particular organisation.
        items(
            count = data.size,
            key = null
        ) { index ->
            val organisation = data[index]
            SheetBody(
                modifier = Modifier.clickable { onClick(organisation) },
                text = {
                    Text(
                        text = organisation.name
                    )
                },
                trailing = {
                    if (currentOrganisationId == organisation.id) {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = stringResource(
                                R.string.orgs_picker_org_selected_content_description
                            ),
                            tint = LocalContentColor.current,
                        )
                    }
                }
            )
        }
    }
}
