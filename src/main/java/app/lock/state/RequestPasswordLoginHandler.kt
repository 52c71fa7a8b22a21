/*
 * Click callback posting AttemptingEnvironmentUpdate to the lock view model, the same update
 * PasswordLoginRequestHandler and the PASSWORD retry branch send.
 */
package app.lock.state

import com.obvedex.identity.ui.internal.AttemptingEnvironmentUpdate
import com.obvedex.identity.ui.internal.RequestLockViewModel

class RequestPasswordLoginHandler(
    private val viewModel: RequestLockViewModel
) : () -> Unit {
    override fun invoke() = viewModel.updateState(AttemptingEnvironmentUpdate)
}
