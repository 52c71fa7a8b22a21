package app.leaves.decline

import com.obvedex.payroll.approvals.ui.leaves.decline.DeclineLeaveScreenState

/** Provides a reference to the [DeclineLeaveScreenState.load] method. */
internal class LoadActionRef(
    private val screenState: DeclineLeaveScreenState
) : () -> Unit {
    /**
     * Lets load be passed as a plain () -> Unit callback.
     */
    override fun invoke() {
        screenState.load()
    }
}
