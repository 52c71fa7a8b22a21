/*
 * Marks the content as failed with the given error and leaves the other state fields unchanged.
 */
package app.billable

import app.async.AsyncState

internal class SetLoadErrorUpdater(private val error: Throwable) : (BillablePickerViewState) -> BillablePickerViewState {
  override fun invoke(state: BillablePickerViewState): BillablePickerViewState {
    return state.copy(content = AsyncState.error(error))
  }
}
