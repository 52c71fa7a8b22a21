/*
 * Same change as ClearLaunchStateUpdate: navigation becomes Dismissed, hasLaunched unchanged.
 */
package app.identity.flow

import identity.AuthResult

internal object ResetNavigationToLockUpdate : (LockFlowState) -> LockFlowState by {
    it.copy(navigationState = AuthResult.Dismissed)
}
