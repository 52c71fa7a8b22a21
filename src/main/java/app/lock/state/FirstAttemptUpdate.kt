/*
 * Update that sets a LockedState's attempt to FIRST_ATTEMPT, so isFirstAttempt is true on the
 * result.
 */
package app.lock.state

internal data object FirstAttemptUpdate : (LockedState) -> LockedState {
        override fun invoke(updateState: LockedState): LockedState {
            return updateState.copy(attemptState = LockAttemptState.FIRST_ATTEMPT)
        }
    }
