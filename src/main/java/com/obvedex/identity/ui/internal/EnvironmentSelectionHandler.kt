/*
 * A selection callback that forwards each chosen environment to the view model's
 * onEnvironmentSelected.
 */
package com.obvedex.identity.ui.internal

import identity.IdentityEnvironment
import app.lock.state.RequestEnvironmentViewModel

internal class EnvironmentSelectionHandler(
    private val receiver: RequestEnvironmentViewModel
) : (IdentityEnvironment) -> Unit by receiver::onEnvironmentSelected
