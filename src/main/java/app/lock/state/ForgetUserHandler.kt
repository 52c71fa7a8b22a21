/*
 * Click callback that returns the lock view model to its idle state by posting IdleStateUpdate.
 */
package app.lock.state

import com.obvedex.identity.ui.internal.IdleStateUpdate
import com.obvedex.identity.ui.internal.RequestLockViewModel

class ForgetUserHandler(
    private val viewModel: RequestLockViewModel
) : () -> Unit {
    override fun invoke() = viewModel.updateState(IdleStateUpdate)
}
