/*
 * State update that marks a LockedState's attempt as CANCELLED and leaves every other field
 * unchanged.
 */
package app.lock.state

internal data object CancelledUpdate : (LockedState) -> LockedState {
    override fun invoke(updateState: LockedState): LockedState {
        return updateState.copy(attemptState = LockAttemptState.CANCELLED)
    }
}
