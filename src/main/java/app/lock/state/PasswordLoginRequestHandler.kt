/*
 * Click callback that posts AttemptingEnvironmentUpdate to the lock view model, the same update
 * RequestPasswordLoginHandler sends.
 */
package app.lock.state

import com.obvedex.identity.ui.internal.AttemptingEnvironmentUpdate
import com.obvedex.identity.ui.internal.RequestLockViewModel

class PasswordLoginRequestHandler(
    private val viewModel: RequestLockViewModel
) : () -> Unit {
    override fun invoke() = viewModel.updateState(AttemptingEnvironmentUpdate)
}
