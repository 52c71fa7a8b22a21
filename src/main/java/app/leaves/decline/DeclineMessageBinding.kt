/*
 * Turns each typed decline message into a new view-model state by copying the current state with
 * that message, then stores it.
 */
package app.leaves.decline

import app.async.map
import app.async.AsyncState
import com.obvedex.payroll.approvals.ui.leaves.decline.DeclineLeaveViewModel

/** Provides [Function1] that updates the [message] of the [DeclineLeaveViewModel]. */
internal class DeclineMessageBinding(
    private val viewModel: DeclineLeaveViewModel
) : (String) -> Unit {
    override fun invoke(message: String) {
        val state = viewModel.state.value.map(MessageUpdater(message))
        viewModel.updateState(state)
    }
}
