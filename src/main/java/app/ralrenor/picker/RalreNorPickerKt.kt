/*
 * Shows a full-screen picker of claim accounts driven by the state flow of
 * RalreNorPickerViewModel. The search bar writes its term into view-model state and starts a
 * reload. The body switches on accountsState: Success shows the list, Loading shows a spinner, and
 * any other state shows a failure widget with retry. Tapping a row hands the account to
 * SelectAndDismissAction together with the back dispatcher. ralreNorList draws one row per account
 * and marks the selected one with a check.
 */
package app.ralrenor.picker

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.expense.ClaimAccount
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.SearchTopAppBar
import app.ui.sheetBody
import app.ui.theme.LocalDarkTheme
import com.obvedex.expenses.presentation.ui.pickers.ralrenor.RalreNorPickerViewModel
import com.obvedex.payday.R
import kotlinx.coroutines.launch
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check

@Composable
fun ralreNorPicker(
    selectedId: String?,
    viewModel: RalreNorPickerViewModel,
    enabled: Boolean,
    onRalreNorSelected: (ClaimAccount) -> Unit,
) {
    // Each emission of stateFlow recomposes both the top bar, which reads searchTerm, and the
    // body, which reads accountsState.
    val state by viewModel.stateFlow.collectAsState()

    val scrollState = rememberScrollState()

    // rememberSaveable keeps the search-open flag across activity recreation.
    val isSearchVisible = rememberSaveable { mutableStateOf(false) }

    // The owner can be null, in which case the back arrow does nothing because of the safe calls.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current

    // This is written on every recomposition, so the view model always holds the latest enabled
    // value passed in.
    viewModel.enabled = enabled

    // The constant key makes this run once when the picker enters composition. Because the load is
    // launched on viewModelScope and onDispose is empty, leaving the picker does not cancel it.
    DisposableEffect(true) {
        viewModel.viewModelScope.launch {
            viewModel.loadAccounts()
        }

        onDispose { }
    }

    // The app bar gets elevation only once the list has scrolled away from the top, since it reads
    // the same scrollState that the list's verticalScroll uses.
    Scaffold(
        topBar = {
            SearchTopAppBar(
                title = stringResource(R.string.exp_claim_account_label),
                onValueChanged = { searchTerm ->
                    viewModel.setState { it.copy(searchTerm = searchTerm) }
                    viewModel.viewModelScope.launch {
                        // The new term is written to state before this reload is launched, and
                        // every change of the search text starts its own reload.
                        viewModel.loadAccounts()
                    }
                },
                onFocusChanged = { isSearchVisible.value = it },
                onBackPressed = { onBackPressedDispatcher?.onBackPressedDispatcher?.onBackPressed() },
                elevation = if (scrollState.value != 0) AppBarDefaults.TopAppBarElevation else 0.dp,
                isSearchActive = isSearchVisible.value,
                placeholder = stringResource(R.string.exp_search_hint),
                query = state.searchTerm ?: "",
            )
        },
        content = { paddingValue ->
            when (val accountsState = state.accountsState) {
                is AsyncState.Success -> ralreNorList(
                    modifier = Modifier
                        .padding(paddingValue)
                        .fillMaxSize()
                        .verticalScroll(scrollState),
                    selectedId = selectedId,
                    accounts = accountsState.value,
                    onRalreNorSelected = SelectAndDismissAction(onRalreNorSelected, onBackPressedDispatcher),
                )

                is AsyncState.Loading -> LoadingScreen(
                    modifier = Modifier
                        .padding(paddingValue)
                        .fillMaxSize()
                )
                else -> LoadFailureWidget(
                    modifier = Modifier.padding(paddingValue),
                    title = stringResource(R.string.exp_load_failed_accounts),
                    onRetry = {
                        viewModel.viewModelScope.launch {
                            // Retry starts the same load as the initial effect, which moves the
                            // screen back through whatever states loadAccounts emits.
                            viewModel.loadAccounts()
                        }
                    },
                )
            }
        },
    )
}

/**
 * Draws the accounts in list order inside a Column, so scrolling and fill size come from the
 * caller's modifier. Each row's title is "code - name" on one line, ellipsized when too long.
 */
@Composable
fun ralreNorList(
    modifier: Modifier = Modifier,
    selectedId: String?,
    accounts: List<ClaimAccount>,
    onRalreNorSelected: (ClaimAccount) -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        // Each row's click passes that row's account to onRalreNorSelected.
        accounts.forEach { account ->
            sheetBody(
                modifier = Modifier.clickable(onClick = { onRalreNorSelected(account) }),
                title = {
                    Text(
                        text = "${account.code} - ${account.name}",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                },
                trailing = {
                    if (selectedId == account.id) {
                        // Every account whose id equals selectedId gets the check, so a selectedId
                        // that matches no account leaves all rows unmarked.
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = stringResource(
                                id = R.string.exp_selected_content_description,
                            ),
                            tint = when (LocalDarkTheme.current) {
                                // The tint is turquoise only when LocalDarkTheme is true and blue
                                // in every other case.
                                true -> colorResource(R.color.brightsTurquoiseNormal)
                                else -> colorResource(R.color.brightsBlueBlue)
                            },
                        )
                    }
                },
            )
        }
    }
}
