/*
 * Fetches the expense config and then the employee groups, and turns the result or the failure
 * into a copy of the view model's current state. Refreshing is cleared in both cases, and setState
 * runs once at the end.
 */
package app.manageusers.ui

import app.async.AsyncState
import com.obvedex.expenses.presentation.ui.manageusers.ManageUsersViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlinx.coroutines.CoroutineScope

/**
 * The load that ManageUsersViewModel's loadUsers and search launch: the app user and the employees
 * matching the current search query, grouped, or the failure.
 */
internal class ProceedWithLoadCoroutine(
    private val receiver: ManageUsersViewModel,
    private val forceReload: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val newState = try {
            val appUser = receiver.settings.approvalRepository.fetchExpenseConfig()
            // The query is read before the fetch, but the copy is made from the state that is
            // current after the fetch returns.
            receiver.repository.fetchEmployees(receiver.currentState.searchQuery, forceReload).let { groups ->
                receiver.currentState.copy(employees = AsyncState.success(groups), refreshing = false, appUserId = appUser.id)
            }
        } catch (e: Throwable) {
            ErrorLogger.recordErrorWithMessage(e, AppSection.Expenses, "Failed to load list of employees")
            // Employees hold the error, and appUserId keeps its previous value.
            receiver.currentState.copy(employees = AsyncState.error(e), refreshing = false)
        }
        receiver.setState(newState)
    }
}
