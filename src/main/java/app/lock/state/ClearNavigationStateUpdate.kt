/*
 * Update that copies a RequestLockMethodState with its navigation result set to
 * NavigationState.Dismissed, while all other fields carry over.
 */
package app.lock.state

internal data object ClearNavigationStateUpdate : (RequestLockMethodState) -> RequestLockMethodState {
    override fun invoke(updateState: RequestLockMethodState): RequestLockMethodState {
        return updateState.copy(navigationState = NavigationState.Dismissed)
    }
}
