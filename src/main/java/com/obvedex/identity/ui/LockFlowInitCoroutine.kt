package com.obvedex.identity.ui

import app.identity.flow.ClearLaunchStateUpdate
import app.identity.flow.LockFlowViewModel
import policy.LockPolicy
import identity.AuthResult
import identity.IdentityEvent
import identity.IdentityProvider
import identity.LockMethod
import kotlinx.coroutines.delay

/**
 * Picks the first lock-flow destination. Each case makes exactly one navigationState update and
 * then stops.
 */
internal class LockFlowInitCoroutine(
    private val viewModel: LockFlowViewModel
) {
    suspend fun run() {
        delay(500L)
        val method: LockMethod? = viewModel.lockService.getLockMethod()

        // Case 1: No lock method has been set yet
        if (method == null) {
            // Tokens are refreshed before the state goes back to idle. The same happens in the
            // scope-change case.
            viewModel.repository.refreshTokens()
            viewModel.updateState { oldState ->
                oldState.copy(navigationState = LockFlowState.IdleLockState)
            }
            return
        }

        // Case 2: No identity data
        val identityData = viewModel.tokenService.getIdentityData() ?: run {
            // Abort flow if there's no identity data
            viewModel.updateState { oldState ->
                oldState.copy(navigationState = AuthResult.Dismissed)
            }
            return
        }

        // Case 3: A lock change is needed
        val grantedScopes = identityData.tokenData.scopes
        val scopeChange = viewModel.repository.lockChange
        // containsAll returns true for empty scopes, so an empty change falls through
        // to case 4.
        val containsScopeChange = grantedScopes.containsAll(scopeChange.scopes)
        if (!containsScopeChange) {
            viewModel.repository.refreshTokens()
            viewModel.updateState { oldState ->
                oldState.copy(navigationState = LockFlowState.IdleLockState)
            }
            return
        }

        // Case 4: Identity data, no lock change
        when {
            // User locked the app with some method
            method != LockMethod.UNLOCKED -> {
                // Immediately lock the app and force unlock
                viewModel.lockService.lock()
                // The lock is applied before RequestLock is published. The prompt therefore always
                // appears on a locked app.
                viewModel.updateState { oldState ->
                    oldState.copy(
                        navigationState = LockFlowState.RequestLock(
                            currentUser = identityData.userData
                        )
                    )
                }
            }

            // User unlocked app but is required to lock it, so a lock method has to be chosen
            LockPolicy.userRequiredToLockApp(identityData) -> {
                // The app is locked even though the method is UNLOCKED, and the cancel button is
                // hidden, so the user must pick a method.
                viewModel.lockService.lock()
                viewModel.updateState { oldState ->
                    oldState.copy(
                        navigationState = LockFlowState.RequestLockMethod(
                            showCancelButton = false,
                            userRequiredToLockApp = true
                        )
                    )
                }
            }

            // User doesn't have to lock the app
            LockPolicy.userRequiredToLockApp(identityData).not() -> {
                // Fire unlocked event
                val component = IdentityProvider.requireIdentity()
                component.sessionStore.log(
                    IdentityEvent.ApplicationUnlocked(lockMethod = LockMethod.UNLOCKED)
                )
                // Attempts are reset only after the unlocked event has been published.
                viewModel.lockService.resetAttempts()
                viewModel.updateState(ClearLaunchStateUpdate)
            }
        }
    }
}
