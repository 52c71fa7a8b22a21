/*
 * Update that sets navigation to CloseWithResult carrying the given result; the stored result
 * field is not changed.
 */
package app.identity.flow

import identity.AuthResult
import identity.NavigationContracts

internal class SetChangeLockResultUpdate(private val result: NavigationContracts.ChangeLockMethodResult) :
    (ChangeLockMethodFlowState) -> ChangeLockMethodFlowState by {
    it.copy(navigationState = AuthResult.CloseWithResult(result))
}
