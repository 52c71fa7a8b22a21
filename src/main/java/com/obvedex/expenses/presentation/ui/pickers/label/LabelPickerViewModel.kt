/*
 * Loads the user's labels for a picker and publishes the outcome as an async state flow.
 * Construction starts a refreshing load at once. Each load first sets the loading state, then
 * fetches labels from the repository in the view model scope and publishes either success or an
 * error.
 */
package com.obvedex.expenses.presentation.ui.pickers.label

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.gallarix.LabelPickerViewState
import app.viewmodel.SharingPolicy
import app.viewmodel.StateFlow
import app.viewmodel.StateFlowFactory
import errorreporting.AppSection
import errorreporting.ErrorLogger
import expenses.domain.GetAppUserLabels
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch

class LabelPickerViewModel(
    val repository: GetAppUserLabels,
) : StateFlowFactory<AsyncState<LabelPickerViewState>>() {

    override val flow: StateFlow<AsyncState<LabelPickerViewState>> =
        createStateFlow(AsyncState.none(), SharingPolicy())

    init {
        load(refresh = true)
    }

    fun load(refresh: Boolean) {
        setState(AsyncState.loading())

        viewModelScope.launch {
            val result = try {
                val labels = repository.getAppUserLabels(refresh)
                AsyncState.success(LabelPickerViewState(labels, null))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is reported and then shown as an error state.
                ErrorLogger.recordError(e, AppSection.Expenses)
                AsyncState.error(e)
            }
            setState(result)
        }
    }
}
