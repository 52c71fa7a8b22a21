/*
 * Sets the picker type to a successful result holding the given category, and other state fields
 * keep their values.
 */
package app.billable

import app.async.AsyncState
import app.billable.BillablePickerViewState.PickerCategory

internal class SetPickerTypeUpdater(private val category: PickerCategory) : (BillablePickerViewState) -> BillablePickerViewState {
  override fun invoke(state: BillablePickerViewState): BillablePickerViewState {
    return state.copy(type = AsyncState.success(category))
  }
}
