/*
 * Draws a searchable label picker from the view model's state flow. A Scaffold hosts a search bar
 * whose text lives in saveable state, and typing passes the text to the view model to narrow the
 * list. A success state shows one row per label, with a check on the selected one, plus an add row
 * while the query is not empty. Loading shows a loading screen, and any other state shows a retry
 * widget. Picking or adding a label hands it to the caller and then triggers a system back press.
 */
package app.gallarix

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.async.AsyncState
import app.expense.Label
import app.snackbar.AppTheme
import app.theme.resolveSurfaceColors
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.SearchTopAppBar
import app.ui.theme.LocalDarkTheme
import com.obvedex.expenses.presentation.ui.pickers.label.LabelPickerViewModel
import com.obvedex.payday.R

@Composable
fun LabelPickerScreen(
    labelViewModel: LabelPickerViewModel,
    onLabelSelected: (Label?) -> Unit,
) {
    // Collecting the flow recomposes the screen for each state the view model emits, including
    // states set by the search and add handlers.
    val state = labelViewModel.stateFlow.collectAsState()
    val scrollState = rememberScrollState()
    // Saveable, so the query survives configuration changes; EmptyStringSupplier supplies the
    // initial empty state.
    val searchQuery = rememberSaveable(init = EmptyStringSupplier)
    // May be null when no owner is provided, and the back handlers then do nothing.
    val systemBackDispatcher = LocalOnBackPressedDispatcherOwner.current

    // The top bar gets elevation only once the list has scrolled off the top, meaning the scroll
    // offset is not zero.
    Scaffold(
        topBar = {
            SearchTopAppBar(
                title = stringResource(R.string.exp_labels_title),
                onValueChanged = SearchQueryChangeHandler(searchQuery, labelViewModel),
                onFocusChanged = IgnoreBooleanHandler,
                onBackPressed = BackPressHandler(systemBackDispatcher),
                elevation = if (scrollState.value != 0) AppBarDefaults.TopAppBarElevation else 0.dp,
                placeholder = stringResource(R.string.exp_label_search_hint),
                query = searchQuery.value
            )
        },
        content = {
            when (val result = state.value) {
                is AsyncState.Success -> {
                    val data = result.value
                    // Each recomposition builds new handler objects, except resetSearch, which is
                    // remembered for each search state.
                    LabelPickerContent(
                        modifier = Modifier
                            .padding(it)
                            .fillMaxSize()
                            .verticalScroll(scrollState),
                        viewState = data,
                        userInput = searchQuery.value,
                        onLabelSelected = LabelClickHandler(onLabelSelected, systemBackDispatcher),
                        addNewLabel = AddNewLabelReference(labelViewModel),
                        resetSearch = remember(searchQuery) { ClearSearchAction(searchQuery) }
                    )
                }
                is AsyncState.Loading -> {
                    LoadingScreen(Modifier.padding(it).fillMaxSize())
                }
                else -> {
                    // Any state other than success or loading ends up here, and retry reloads with
                    // the flag set to true.
                    LoadFailureWidget(
                        title = stringResource(R.string.exp_load_failed_labels),
                        modifier = Modifier.padding(it),
                        onRetry = ExpandSearchAction(labelViewModel)
                    )
                }
            }
        }
    )
}

/**
 * Shows every label in viewState.labels, then an add row for the typed text. Selection is matched
 * by name, so labels that share a name all show the check.
 */
@Composable
fun LabelPickerContent(
    modifier: Modifier = Modifier,
    viewState: LabelPickerViewState,
    userInput: String,
    onLabelSelected: (Label) -> Unit,
    addNewLabel: (String) -> Label,
    resetSearch: () -> Unit
) {
    Column(modifier) {
        for (label in viewState.labels) {
            LabelRow(
                label = label,
                selected = label.name == viewState.selectedLabel?.name,
                onClick = onLabelSelected
            )
        }

        // The add row appears for any non-empty query, even one that matches an existing name. For
        // example, typing "Food" offers to add "Food" alongside an existing "Food".
        if (userInput.isNotEmpty()) {
            AddNewLabelRow(userInput) {
                // Order matters: the label first joins the list, then is selected, which also goes
                // back, and last the query is cleared.
                val newLabel = addNewLabel(userInput)
                onLabelSelected(newLabel)
                resetSearch()
            }
        }
    }
}

/**
 * The click passes back the text this row was built with; LabelPickerContent's lambda ignores that
 * argument and uses its own userInput.
 */
@Composable
fun AddNewLabelRow(userInput: String, addNewLabel: (String) -> Unit) {
    Row(
        modifier = Modifier
            .clickable { addNewLabel(userInput) }
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so it has no content description; the text beside it carries the
        // meaning.
        Icon(
            imageVector = Icons.Default.Add, contentDescription = null, modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 8.dp,
                bottom = 16.dp
            ),
            tint = AppTheme.currentColors().text.secondaryText
        )
        // The string resource takes the typed text as its format argument.
        Text(
            text = stringResource(id = R.string.exp_add_new_item, userInput),
            color = AppTheme.currentColors().text.secondaryText,
            style = resolveSurfaceColors().body
        )
    }
}

/**
 * Draws a full-width label row that can be tapped. A check icon appears at its end only when the
 * label is selected.
 */
@Composable
fun LabelRow(
    label: Label,
    selected: Boolean,
    onClick: (Label) -> Unit,
) {
    Row(
        modifier = Modifier
            .clickable { onClick(label) }
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = label.name,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = resolveSurfaceColors().body
        )
        if (selected) {
            // The check's tint depends on whether the dark theme is active.
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = stringResource(R.string.exp_selected_content_description),
                modifier = Modifier.padding(
                    start = 8.dp,
                    end = 16.dp
                ),
                tint =
                    if (LocalDarkTheme.current) {
                        colorResource(R.color.brightsTurquoiseNormal)
                    } else {
                        colorResource(R.color.brightsBlueBlue)
                    }
            )
        }
    }
}
