/*
 * Refreshes the employee list. It marks the state as refreshing, then in the view model's
 * coroutine scope it fetches the app user and then the employees. It writes one final state for
 * either success or failure.
 */
package app.manageusers.ui

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import com.obvedex.expenses.presentation.ui.manageusers.ManageUsersViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlinx.coroutines.launch

internal class RefreshViewModelFunction(
    private val receiver: ManageUsersViewModel
) : Function0<Unit> {
    override fun invoke() {
        // This is set before launching so that the refreshing flag appears at once.
        receiver.state = receiver.state.copy(refreshing = true)
        receiver.viewModelScope.launch {
            val newState = try {
                val appUser = receiver.appUserProvider.repository.fetchAppUser()
                // The query is read after the app-user fetch, so the most recent search text is
                // used.
                receiver.employees.fetchEmployees(receiver.state.searchQuery, true).let { groups ->
                    receiver.state.copy(employees = AsyncState.success(groups), refreshing = false, appUserId = appUser.id)
                }
            } catch (e: Throwable) {
                ErrorLogger.recordErrorWithMessage(e, AppSection.Expenses, "Failed to load list of employees")
                // A failure keeps the previous appUserId and clears refreshing.
                receiver.state.copy(employees = AsyncState.error(e), refreshing = false)
            }
            receiver.state = newState
        }
    }
}
