/*
 * Loads the user details through the view model's repository, turns the outcome into an
 * AsyncState, logs any failure under the Expenses section and publishes the state.
 */
package app.expenses.userdetails

import app.async.AsyncState
import app.async.fromResult
import com.obvedex.expenses.presentation.ui.userdetails.UserDetailsViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

internal suspend fun UserDetailsViewModel.loadUserDetailsCoroutine() {
    val result = fromResult(repository(userId, false))
    if (result is AsyncState.Error) {
        with(result.exception) {
            ErrorLogger.recordErrorWithMessage(this, AppSection.Expenses, "Failed to load employee")
            updateState(AsyncState.error(this))
        }
    }

    updateState(result)
}
