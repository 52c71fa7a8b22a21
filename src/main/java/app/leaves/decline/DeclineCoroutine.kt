package app.leaves.decline

import com.obvedex.payroll.approvals.ui.leaves.decline.DeclineLeaveViewModel

/** Coroutine that performs the decline leave action. */
internal class DeclineCoroutine(private val viewModel: DeclineLeaveViewModel) {
    suspend operator fun invoke(state: DeclineLeaveViewState) {
        // Ignored while an action is running, so repeated taps don't decline twice.
        if (state.actionInProgress) return

        // Messages longer than 255 characters are not sent.
        if (state.message.length <= 255) {
            viewModel.proceedWithDecline(state)
        }
    }
}
