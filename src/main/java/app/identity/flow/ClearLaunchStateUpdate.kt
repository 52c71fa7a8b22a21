/*
 * Update setting a lock flow's navigation state to Dismissed; hasLaunched is kept.
 */
package app.identity.flow

import identity.AuthResult

internal object ClearLaunchStateUpdate : (LockFlowState) -> LockFlowState by {
    it.copy(navigationState = AuthResult.Dismissed)
}
