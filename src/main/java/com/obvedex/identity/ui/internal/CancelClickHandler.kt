/*
 * A no-argument callback that resets the login view model's state each time it is invoked.
 */
package com.obvedex.identity.ui.internal

import app.lock.state.ResetRequestLoginStateUpdate

internal class CancelClickHandler(
    private val receiver: RequestLoginViewModel,
) : () -> Unit by { receiver.updateState(ResetRequestLoginStateUpdate) }
