/*
 * Runs a full-screen currency picker in Compose on top of CurrencyPickerViewModel. On first
 * composition the screen sets the model to loading and starts loadCurrencies, then redraws from
 * the model's stateFlow: a loading screen, a retry widget on Error, or the grouped list on
 * Success. Search text from the top bar goes to searchCurrencies together with the current state.
 * Picking a row stores the currency as recent and writes Completed into the state, and an effect
 * then reports it to the caller. CurrencyPickerRow is a separate sheet row that this screen does
 * not use.
 */
package com.obvedex.expenses.presentation.ui.pickers.currency

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.async.AsyncState
import app.async.getOrNull
import app.async.isSuccess
import app.async.map
import com.obvedex.payday.R
import app.expenses.currencypicker.CurrencyItemsContent
import app.expenses.currencypicker.CurrencyResultLabel
import app.expenses.currencypicker.loadCurrencies
import app.expenses.currencypicker.OptionalIconContent
import app.expenses.currencypicker.searchCurrencies
import errorreporting.AppSection
import errorreporting.ErrorLogger
import app.expense.Currency
import kotlinx.coroutines.launch
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.SearchTopAppBar
import app.ui.sheetBody

/**
 * Emits one sticky header per group, using the group name as its item key, so names must be
 * distinct across groups; stickyHeader is why the experimental opt-in is needed.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CurrencyList(
    viewState: CurrencyPickerViewState,
    onCurrencySelected: (Currency) -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState()
) {
    LazyColumn(
        modifier = modifier,
        state = listState,
    ) {
        viewState.groupedCurrencies.forEach { group ->
            val groupItems = group.currencies
            stickyHeader(group.name, content = CurrencyGroupItemContent(group = group))
            // Rows have no keys and are addressed by their index into groupItems; each row
            // receives the whole group list plus that index.
            items(groupItems.size) { index ->
                CurrencyItemsContent(groupItems, viewState, onCurrencySelected, index)
            }
        }
    }
}

/**
 * Currency picker screen – full-screen version.
 *
 * @param model            ViewModel. Obtained via viewModel() by default.
 * @param selectedCurrencyId Id of the currently selected currency, or null.
 * @param onCurrencySelected Called with the currency once the selection has been stored.
 * @param closeOnSelection Navigates back automatically after selection. Default true.
 */
@Composable
fun CurrencyPickerScreen(
    model: CurrencyPickerViewModel = viewModel(),
    selectedCurrencyId: String? = null,
    onCurrencySelected: (Currency) -> Unit,
    closeOnSelection: Boolean = true,
) {
    // The constant key makes this run once when the screen enters composition. The load is
    // launched in viewModelScope, not in the composition, so leaving the screen does not cancel
    // it, and onDispose has nothing to undo.
    DisposableEffect(true) {
        model.updateState(AsyncState.loading())
        model.viewModelScope.launch {
            loadCurrencies(model, selectedCurrencyId)
        }
        onDispose { }
    }
    // Each emission of stateFlow triggers a recomposition with the new AsyncState.
    val collectedState = model.stateFlow.collectAsState()
    // rememberSaveable keeps the search focus flag across configuration changes.
    var isFocused: Boolean by rememberSaveable { mutableStateOf(false) }
    // The owner may be null, and every back request below uses safe calls, so it then does
    // nothing.
    val onBackPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    val listState = rememberLazyListState()
    val viewState = collectedState.value

    // A completed selection is reported back to the caller
    val recentCurrencyUpdateState = viewState.map { it.recentCurrencyUpdateState }.getOrNull()
    // This runs as an effect keyed on the update state, so the callback fires once per change
    // rather than on every recomposition. Nothing here sets it back to Idle.
    LaunchedEffect(recentCurrencyUpdateState) {
        // Only Completed triggers the callback. A second Completed holding an equal currency is an
        // equal key, so it does not relaunch the effect.
        if (recentCurrencyUpdateState is RecentCurrencyUpdateState.Completed) {
            onCurrencySelected(recentCurrencyUpdateState.currency)
        }
    }

    // derivedStateOf recomposes only when the boolean flips, not on every scroll pixel; for
    // example, index 0 with offset 0 is flat, while index 0 with offset 5 is elevated.
    val isTopBarElevated by remember(listState) {
        derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 }
    }
    Scaffold(
        topBar = {
            SearchTopAppBar(
                title = stringResource(R.string.currencies),
                onValueChanged = { query ->
                    val state = model.currentState.getOrNull()
                    if (state != null) {
                        // Each query change launches its own coroutine with the state snapshot
                        // read at that moment; no search runs while the state is not Success.
                        model.viewModelScope.launch {
                            searchCurrencies(state, model, query)
                        }
                    }
                },
                onFocusChanged = { isFocused = it },
                onBackPressed = { onBackPressedDispatcherOwner?.onBackPressedDispatcher?.onBackPressed() },
                elevation = if (isTopBarElevated) AppBarDefaults.TopAppBarElevation else 0.dp,
                isSearchActive = viewState.isSuccess(),
                hasFocus = isFocused,
                placeholder = stringResource(R.string.search_hint),
                query = viewState.getOrNull()?.searchQuery ?: ""
            )
        }
    ) { innerPadding ->
        when {
            // The cast relies on isSuccess having confirmed a Success value.
            viewState.isSuccess() -> CurrencyList(
                viewState = (viewState as AsyncState.Success<CurrencyPickerViewState>).value,
                onCurrencySelected = {
                    val state = model.currentState.getOrNull()
                    if (state != null) {
                        // Because the state update sits in finally, the selection is still marked
                        // Completed and reported even if storing it as recent throws. The
                        // exception is logged under the Expenses section.
                        try {
                            model.defaults.addRecentCurrency(it)
                        } catch (e: Exception) {
                            ErrorLogger.recordError(e, AppSection.Expenses)
                        } finally {
                            model.updateState(AsyncState.success(
                                state.copy(
                                    recentCurrencyUpdateState = RecentCurrencyUpdateState.Completed(it)
                                )
                            ))
                        }
                    }
                    if (closeOnSelection) {
                        // Navigation back is requested after the selection is saved and the state
                        // updated.
                        onBackPressedDispatcherOwner?.onBackPressedDispatcher?.onBackPressed()
                    }
                },
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize(),
                listState = listState
            )

            // Retry repeats the same sequence as the first load: it sets loading, then launches
            // loadCurrencies with the original selectedCurrencyId.
            viewState is AsyncState.Error -> {
                LoadFailureWidget(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize(),
                    title = stringResource(R.string.exp_load_failed_currencies),
                    onRetry = {
                        model.updateState(AsyncState.loading())
                        model.viewModelScope.launch {
                            loadCurrencies(model, selectedCurrencyId)
                        }
                    }
                )
            }

            else -> {
                // loading
                LoadingScreen(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize()
                )
            }
        }
    }
}

/**
 * Reusable sheet row for a single currency.
 */
@Composable
fun CurrencyPickerRow(currency: Currency, isSelected: Boolean, onSelected: () -> Unit) {
    // Clicking anywhere on the row calls onSelected; the trailing icon content depends on
    // isSelected.
    sheetBody(
        modifier = Modifier.Companion.clickable(onClick = onSelected),
        leadingContent = {
            CurrencyResultLabel(currency)
        },
        trailingContent = {
            OptionalIconContent(isSelected)
        },
    )
}
