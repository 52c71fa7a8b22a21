/*
 * Update that overwrites the change-lock result with the shared succeeded instance; other fields
 * stay unchanged.
 */
package app.identity.flow

import identity.NavigationContracts

internal object ClearChangeLockResultUpdate : (ChangeLockMethodFlowState) -> ChangeLockMethodFlowState by {
    it.copy(
        result = NavigationContracts.ChangeLockMethodResult.ChangeLockMethodSucceeded.instance
    )
}
