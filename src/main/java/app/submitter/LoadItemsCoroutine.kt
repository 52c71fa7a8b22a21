/*
 * Loads submitters for the current search query and the stored app user, then sets the picker
 * state once.
 */
package app.submitter

import app.async.AsyncState
import kotlin.coroutines.cancellation.CancellationException
import com.obvedex.expenses.presentation.ui.pickers.submitter.SubmitterPickerViewModel

internal suspend fun SubmitterPickerViewModel.loadItems() {
    val newState = try {
        val items = api.getSubmitters(currentState.searchQuery)

        // Read after the network call, so the copy starts from the newest state.
        val state = currentState
        val loadedItems = AsyncState.success(
            items
        )
        val stored = store.approvalRepository.getAppUser()
        state.copy(
            appUserId = stored.id,
            items = loadedItems
        )
    } catch (e: Throwable) {
        // Rethrown so that cancellation never sets an error state.
        if (e is CancellationException) throw e
        currentState.copy(
            items = AsyncState.error(e)
        )
    }
    setState(newState)
}
