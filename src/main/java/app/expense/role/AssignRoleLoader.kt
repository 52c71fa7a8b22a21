/*
 * Loads the employee for role assignment through the view model, turns the result into view state
 * and hands that state back to the view model.
 */
package app.expense.role

import app.async.AsyncState
import app.async.fromResult
import app.async.map
import com.obvedex.expenses.presentation.ui.assignrole.AssignRoleViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

class AssignRoleLoader(
    private val viewModel: AssignRoleViewModel,
    private val selfApprover: Boolean,
) {

    suspend fun load() {
        val result = viewModel.userRepository(viewModel.userId, selfApprover)

        val mappedData = fromResult(result).map { response ->
            AssignRoleViewState(employee = response.employee, processing = false)
        }

        // The check runs on the mapped state, so a failure is logged and still reaches updateState
        // as an Error.
        if (mappedData is AsyncState.Error) {
            ErrorLogger.recordErrorWithMessage(mappedData.exception, AppSection.Expenses, "Failed to load employee")
        }

        viewModel.updateState(mappedData)
    }
}
