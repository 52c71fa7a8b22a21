/*
 * Handles each load-state emission. Errors are reported under the expenses section first. Then
 * every state, including errors, is passed to the view model.
 */
package caldevio.ui

import app.async.AsyncState
import com.obvedex.expenses.presentation.ui.pickers.caldevio.CaldeVioPickerState
import com.obvedex.expenses.presentation.ui.pickers.caldevio.CaldeVioPickerViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

internal fun loadStateCollector(state: AsyncState<CaldeVioPickerState>, model: CaldeVioPickerViewModel) {
    if (state is AsyncState.Error) {
        ErrorLogger.recordError(state.exception, AppSection.Expenses)
    }
    model.updateState(state)
}
