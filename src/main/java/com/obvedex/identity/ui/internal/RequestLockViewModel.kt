/*
 * Drives the lock screen. Its state is built from the lock manager and config, and on creation it
 * locks the app if needed and chooses a first step from the lock method. Each step is a state
 * update function applied through updateState or updateLockedState. requestUnlock resets attempts,
 * logs the unlock, and either closes the screen with the unlocked result or emits a complete event
 * when the lock manager reports a permanent block.
 */
package com.obvedex.identity.ui.internal

import androidx.lifecycle.SavedStateHandle
import com.obvedex.identity.ui.internal.RequestLockContract.LockResult.UnlockedLockResult
import events.EventService
import identity.AuthResult
import identity.IdentityConfig
import identity.IdentityEvent
import identity.IdentityStateViewModel
import identity.LockMethod
import app.lock.state.CancelledUpdate
import app.lock.state.FirstAttemptUpdate
import app.lock.state.LockAttemptState
import app.lock.state.LockUpdate
import app.lock.state.LockedState
import app.lock.AppLockManager
import logging.Logger
import identity.token.TokenService
import viewstate.ViewState
import viewstate.createState
import viewstate.stateSaver

class RequestLockViewModel(
    savedStateHandle: SavedStateHandle,
    private val eventService: EventService,
    val dependencies: IdentityConfig,
    val lockService: AppLockManager,
    val tokenService: TokenService,
) : IdentityStateViewModel<LockedState>() {

    /**
     * checkNotNull throws IllegalStateException if the lock manager has no active lock method.
     */
    override val stateHolder = createState(
        LockedState(
            isApplicationLocked = lockService.isLocked(),
            lockMethod = checkNotNull(lockService.getLockMethod()) {
                "RequestLock was opened without an active LockMethod being set"
            },
            currentUser = null,
            applicationName = dependencies.appName,
            attemptState = LockAttemptState.NOT_ATTEMPTED,
            navigationState = AuthResult.Cancelled,
        ),
        stateSaver(savedStateHandle),
    )

    override val state: ViewState<LockedState> = stateHolder

    /**
     * Locks the app only if it is not already locked. The first attempt starts only while the
     * attempt state is NOT_ATTEMPTED; any other attempt state applies CancelledUpdate instead.
     */
    init {
        if (!currentState.isApplicationLocked) {
            lockService.lock()
            eventService.log(IdentityEvent.ApplicationLocked(currentState.lockMethod))
            updateState(LockUpdate)
        }

        if (currentState.attemptState == LockAttemptState.NOT_ATTEMPTED) {
            updateState(FirstAttemptUpdate)

            // Each lock method has its own first step. UNLOCKED goes straight to requestUnlock,
            // and any other value leaves the state as FirstAttemptUpdate set it.
            when (currentState.lockMethod) {
                LockMethod.DEVICE -> updateLockedState(LockedAppNameUpdate(this))
                LockMethod.PIN -> updateState(InitialStateUpdate)
                LockMethod.PASSWORD -> updateLockedState(UnlockStateUpdate)
                LockMethod.UNLOCKED -> requestUnlock(LockMethod.UNLOCKED)
                else -> {
                    // Do nothing
                }
            }
        } else {
            updateState(CancelledUpdate)
        }
    }

    override fun refresh() {
        updateState(ResetStateUpdate)
    }

    /**
     * Applies a receiver lambda such as LockedAppNameUpdate(this) to the current state and sets
     * the result.
     */
    internal fun updateLockedState(block: LockedState.() -> LockedState) {
        setState(currentState.block())
    }

    object ResetStateUpdate : (LockedState) -> LockedState {
        override fun invoke(state: LockedState) = state.copy(navigationState = AuthResult.Cancelled)
    }

    /**
     * The permanent block is checked before resetAttempts. If it is set, navigation becomes
     * CompleteEvent; otherwise the screen closes with UnlockedLockResult.
     */
    fun requestUnlock(lockMethod: LockMethod) {
        val shouldCompleteTask = lockService.isBlockedForever()

        Logger.log("onRequestUnlock: Current lock method: $lockMethod")

        lockService.resetAttempts()

        eventService.log(IdentityEvent.ApplicationUnlocked(lockMethod))

        updateState {
            copy(
                navigationState = if (shouldCompleteTask) {
                    BiometricLockEvent.CompleteEvent
                } else AuthResult.CloseWithResult(UnlockedLockResult)
            )
        }
    }
}
