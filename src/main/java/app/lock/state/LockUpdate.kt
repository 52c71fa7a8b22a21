/*
 * Update that returns a LockedState copy with isApplicationLocked set to true and the other fields
 * unchanged.
 */
package app.lock.state

internal data object LockUpdate : (LockedState) -> LockedState {
        override fun invoke(updateState: LockedState): LockedState {
            return updateState.copy(isApplicationLocked = true)
        }
    }
