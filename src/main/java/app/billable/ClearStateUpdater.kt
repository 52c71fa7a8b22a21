/*
 * Resets the picker's type to loading and keeps every other state field unchanged.
 */
package app.billable

import app.async.AsyncState

internal object ClearStateUpdater : (BillablePickerViewState) -> BillablePickerViewState {
  override fun invoke(state: BillablePickerViewState): BillablePickerViewState {
    return state.copy(type = AsyncState.loading())
  }
}
