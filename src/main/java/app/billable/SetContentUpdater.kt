/*
 * Turns search results into successful content by copying their projects and contacts lists into a
 * BillablePickerViewContent, and leaves every other state field unchanged.
 */
package app.billable

import app.async.AsyncState
import app.expense.BillableResults

internal class SetContentUpdater(
  private val results: BillableResults
) : (BillablePickerViewState) -> BillablePickerViewState {
  override fun invoke(state: BillablePickerViewState): BillablePickerViewState {
    return state.copy(
      content = AsyncState.success(
        BillablePickerViewContent(
          projects = results.projects,
          contacts = results.contacts
        )
      )
    )
  }
}
