/*
 * Update returning navigation to Cancelled, its default; LockFlowViewModel.refresh applies it.
 */
package app.identity.flow

import identity.AuthResult

internal object ResetNavigationUpdate : (LockFlowState) -> LockFlowState by {
    it.copy(navigationState = AuthResult.Cancelled)
}
