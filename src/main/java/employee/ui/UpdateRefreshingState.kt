/*
 * Builds a refreshing state from the view model's current state value, keeping the loaded lists
 * visible while a reload runs.
 */
package employee.ui

import app.async.AsyncState
import app.async.getOrNull
import com.obvedex.payroll.employees.ui.PayrollEmployeesViewModel

class UpdateRefreshingState(private val viewModel: PayrollEmployeesViewModel) :
    (AsyncState<PayrollEmployeesViewState>) -> AsyncState<PayrollEmployeesViewState> {
    override fun invoke(state: AsyncState<PayrollEmployeesViewState>): AsyncState<PayrollEmployeesViewState> {
        // With no loaded data the result is loading; otherwise both lists are kept and
        // isRefreshing is set to true.
        return when (val stateV = viewModel.state.value.getOrNull()) {
            null -> AsyncState.loading()
            else -> AsyncState.success(
                PayrollEmployeesViewState(
                    stateV.current,
                    stateV.former,
                    isRefreshing = true
                )
            )
        }
    }
}
