/*
 * Retry callback that chooses the next view-model update from the current state's lock method. The
 * cast throws if the current state is not a LockedState.
 */
package app.lock.state

import com.obvedex.identity.ui.internal.AttemptingAuthUpdate
import com.obvedex.identity.ui.internal.AttemptingEnvironmentUpdate
import com.obvedex.identity.ui.internal.AttemptingStateUpdate
import com.obvedex.identity.ui.internal.RequestLockViewModel
import identity.LockMethod

class TryAgainClickHandler(
    private val viewModel: RequestLockViewModel,
) : () -> Unit {
    override fun invoke() {
        when ((viewModel.currentState as LockedState).lockMethod) {
            // The DEVICE method builds an AttemptingStateUpdate that carries the view model
            // itself.
            LockMethod.DEVICE -> viewModel.updateState(
                AttemptingStateUpdate(
                    viewModel
                )
            )

            LockMethod.PIN -> viewModel.updateState(AttemptingAuthUpdate)

            LockMethod.PASSWORD -> viewModel.updateState(AttemptingEnvironmentUpdate)

            // UNLOCKED bypasses updateState and calls requestUnlock directly; any other method
            // does nothing.
            LockMethod.UNLOCKED -> viewModel.requestUnlock(LockMethod.UNLOCKED)
            else -> Unit
        }
    }
}
