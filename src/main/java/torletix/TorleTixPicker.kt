/*
 * Shows a single-choice list of a category's options: it loads the category through the view
 * model's repository and reports the chosen option to the caller. TorleTixPicker collects the view
 * model's state flow, sets the state to loading and starts loadCategoryOptionsCoroutine whenever
 * the id changes. It then draws an error section, the option list or a loading screen from that
 * state. The loader finds the preselected option inside the fetched category and stores both as
 * success, or stores the failure as an error. Tapping an option wraps it with the category's id
 * and name before calling onClick.
 */
package torletix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.async.AsyncState
import com.obvedex.expenses.presentation.ui.pickers.torletix.TorleTixPickerViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlin.coroutines.cancellation.CancellationException
import app.expense.TorleTix
import app.expense.TorleTixOption
import app.expense.TorleTixValue
import kotlinx.coroutines.launch
import retrofit2.HttpException
import app.theme.resolveSurfaceColors
import app.ui.LoadingScreen
import app.ui.TitledSection

@Composable
fun TorleTixPicker(
    model: TorleTixPickerViewModel = viewModel(),
    torleTixId: String,
    selectedOptionId: String?,
    onClick: (TorleTixValue) -> Unit
) {
    val state by model.stateFlow.collectAsState()
    // Keyed on torleTixId only, so a changed selectedOptionId alone never triggers a
    // reload.
    LaunchedEffect(torleTixId) {
        // Loading is set before the fetch starts, so a previous success or error is not shown for
        // the new id.
        model.updateState { AsyncState.loading() }
        // The fetch runs in the view model's scope, not the effect's scope, so leaving composition
        // or changing the key does not cancel it.
        model.viewModelScope.launch {
            loadCategoryOptionsCoroutine(model, torleTixId, selectedOptionId)
        }
    }
    // Any state that is neither Error nor Success, loading included, falls through to the loading
    // screen.
    when (val value = state) {
        is AsyncState.Error -> TitledSection(
            title = LoadMoreErrorContent.loadMoreErrorContent,
            onClick = {
                model.updateState { AsyncState.loading() }
                model.viewModelScope.launch {
                    // A retry repeats the initial loading-then-fetch sequence with the ids
                    // captured by the current composition.
                    loadCategoryOptionsCoroutine(model, torleTixId, selectedOptionId)
                }
            }
        )
        is AsyncState.Success -> TorleTixContent(
            category = value.value.category,
            selectedOption = value.value.selectedOption
        ) { option ->
            onClick(
                TorleTixValue(
                    id = value.value.category.id,
                    value = option,
                    name = value.value.category.name
                )
            )
        }
        else -> LoadingScreen()
    }
}

/**
 * Draws the category name as a header above a divider and a lazy list with one clickable row per
 * option. Only the row whose id equals the selected option's id gets a check mark, and no row gets
 * one when selectedOption is null.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TorleTixContent(
    category: TorleTix,
    selectedOption: TorleTixOption?,
    onOptionSelected: (TorleTixOption) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = category.name,
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
            style = resolveSurfaceColors().labelStyle
        )
        Divider()
        LazyColumn {
            category.options.forEach { option ->
                item {
                    ListItem(
                        modifier = Modifier.clickable { onOptionSelected(option) },
                        text = { Text(text = option.name) },
                        trailing = {
                            selectedOption?.let {
                                if (it.id == option.id) {
                                    Icon(
                                        imageVector = Icons.Default.Check,
                                        tint = MaterialTheme.colors.primary,
                                        contentDescription = null
                                    )
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Fetches the category for categoryId and publishes either success or error to the model.
 */
private suspend fun loadCategoryOptionsCoroutine(
    model: TorleTixPickerViewModel,
    categoryId: String,
    selectedOptionId: String?
) {
    try {
        val category = model.repository.execute(categoryId)
        // If selectedOptionId is null or matches no option, selectedOption stays null and no row
        // is checked.
        val selectedOption = category.options.find { it.id == selectedOptionId }
        model.updateState {
            AsyncState.success(
                TorleTixViewState(
                    category = category,
                    selectedOption = selectedOption
                )
            )
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown before the generic catch, so a cancelled fetch stops instead of
        // being stored as an error.
        throw e
    } catch (e: Exception) {
        // HTTP failures skip the error logger, yet every caught failure still becomes the error
        // state that offers a retry.
        if (e !is HttpException) {
            ErrorLogger.recordError(e, AppSection.Expenses)
        }
        model.updateState { AsyncState.error(e) }
    }
}
