package app.leaves.decline

import com.obvedex.payroll.approvals.ui.leaves.decline.DeclineLeaveScreenState

/** Provides a reference to the [DeclineLeaveScreenState.decline] method. */
internal class DeclineActionRef(
    private val screenState: DeclineLeaveScreenState
) : () -> Unit {
    /**
     * Lets decline be passed as a plain () -> Unit callback.
     */
    override fun invoke() {
        screenState.decline()
    }
}
