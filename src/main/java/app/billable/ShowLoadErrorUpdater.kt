/*
 * Marks the picker type, not the content, as failed with the given error.
 */
package app.billable

import app.async.AsyncState

internal class ShowLoadErrorUpdater(private val error: Throwable) : (BillablePickerViewState) -> BillablePickerViewState {
  override fun invoke(state: BillablePickerViewState): BillablePickerViewState {
    return state.copy(type = AsyncState.error(error))
  }
}
