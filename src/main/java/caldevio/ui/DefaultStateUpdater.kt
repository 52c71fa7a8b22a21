/*
 * Ignores the previous picker state, whether success or error, and returns a new loading state.
 */
package caldevio.ui

import app.async.AsyncState
import com.obvedex.expenses.presentation.ui.pickers.caldevio.CaldeVioPickerState

internal object DefaultStateUpdater : (AsyncState<CaldeVioPickerState>) -> AsyncState<CaldeVioPickerState> {
    override fun invoke(lastState: AsyncState<CaldeVioPickerState>): AsyncState<CaldeVioPickerState> {
        return AsyncState.loading()
    }
}
