/*
 * Searches billable projects and contacts for the current search query and stores them as
 * successful content. With no query it stores two empty lists and does not search. Failures are
 * logged and stored as the content error.
 */
package app.billable

import app.expense.BillableResults
import com.obvedex.expenses.presentation.ui.pickers.billable.BillablePickerViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

internal class LoadContentAction(private val model: BillablePickerViewModel) {
  suspend fun load() {
    val state = model.currentState()

    try {
      val results: BillableResults = state.searchQuery?.let {
        model.repository.attachmentRepository.findBillable(it)
      } ?: BillableResults(emptyList(), emptyList())

      model.updateState { SetContentUpdater(results)(it) }
    } catch (throwable: Throwable) {
      ErrorLogger.recordError(throwable, AppSection.Expenses)
      model.updateState { SetLoadErrorUpdater(throwable)(it) }
    }
  }
}
