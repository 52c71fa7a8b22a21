/*
 * Update that records the newly chosen lock method as a ChangeLockMethodChanged result, keeping
 * the other fields.
 */
package app.identity.flow

import identity.LockMethod
import identity.NavigationContracts

internal class SetChangeLockMethodUpdate(private val lockMethod: LockMethod) :
    (ChangeLockMethodFlowState) -> ChangeLockMethodFlowState by {
    it.copy(result = NavigationContracts.ChangeLockMethodResult.ChangeLockMethodChanged(lockMethod = lockMethod))
}
