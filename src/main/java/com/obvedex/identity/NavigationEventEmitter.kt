/*
 * Hands each collected value to the action, then refreshes the view model.
 */
package com.obvedex.identity

import identity.AuthResult
import identity.IdentityStateViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationEventEmitter<T>(
    private val action: (AuthResult) -> Unit,
    private val onEmitted: IdentityStateViewModel<*>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not an AuthResult throws here, before refresh runs.
        action.invoke(value as AuthResult)
        onEmitted.refresh()
    }
}
