/*
 * Drives a web login that exchanges an authorization code for a token, keeping its progress in a
 * saved RequestLoginState. updateState is the single step function. With no code yet, it marks the
 * code and user id as loading and asks the token service for an authorization URL. With a code, it
 * requests the token, and with an error, it closes or dismisses. setAuthCode and setError record
 * the web login's outcome and then call updateState, while navigationState carries what the screen
 * should do next.
 */
package com.obvedex.identity.ui.internal

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.getOrNull
import app.async.isSuccess
import identity.AuthResult
import identity.IdentityStateViewModel
import app.lock.state.RequestLoginState
import app.lock.state.ResetRequestLoginStateUpdate
import kotlinx.coroutines.launch
import identity.token.TokenCreationService
import viewstate.StateStore
import viewstate.StateViewModel
import viewstate.stateSaver
import java.util.UUID

class RequestLoginViewModel(
    savedStateHandle: SavedStateHandle,
    private val tokenService: TokenCreationService
) : IdentityStateViewModel<RequestLoginState>() {
    override val state: StateStore<RequestLoginState> = StateViewModel.stateStore(
        this,
        RequestLoginState(
                codeVerifier = UUID.randomUUID().toString() + UUID.randomUUID() + UUID.randomUUID(),
                processing = AsyncState.none(),
                authCode = AsyncState.none(),
                userId = AsyncState.none(),
                navigationState = AuthResult.Cancelled
        ),
        stateSaver(this, savedStateHandle)
    )

    init {
        updateState()
    }

    override fun refresh() {
        setState { it.copy(navigationState = AuthResult.Cancelled) }
    }

    /**
     * Records a failed web login; updateState then closes with the error, or dismisses a cancelled
     * login.
     */
    fun setError(error: Throwable) {
        setState { it.copy(authCode = AsyncState.error(error)) }
        updateState()
    }

    /**
     * Records the code from the web login; updateState then exchanges it for a token.
     */
    fun setAuthCode(authCode: String, userId: String?) {
        setState {
            it.copy(
                authCode = AsyncState.success(authCode),
                userId = if (userId == null) AsyncState.none() else AsyncState.success(userId),
            )
        }
        updateState()
    }

    fun dismiss() {
        updateState(ResetRequestLoginStateUpdate)
    }

    fun updateState() {
        val currentAuthCode = currentState.authCode
        // Only a None code starts the request, and setting Loading first means a repeated call
        // while the URL is being fetched launches no second request.
        if (currentAuthCode is AsyncState.None) {
            setState(currentState.copy(authCode = AsyncState.loading(), userId = AsyncState.loading()))
            viewModelScope.launch {
                try {
                    val authUrl = tokenService.createAuthCodeRequestUrl(currentState.codeVerifier)
                    setState { it.copy(navigationState = AuthRequest.RequestAuthCode(authUrl)) }
                } catch (error: Throwable) {
                    setState { it.copy(navigationState = AuthResult.CloseWithError(error)) }
                }
            }
        }
        val authCode = currentState.authCode
        // Reads currentState afresh, since after the first branch the code is Loading, so at most
        // one of the three branches acts per call.
        if (authCode.isSuccess()) {
            val code = (authCode as AsyncState.Success).value
            viewModelScope.launch {
                try {
                    val token = tokenService.createToken(
                        code,
                        currentState.codeVerifier,
                        currentState.userId.getOrNull()
                    )
                    setState { it.copy(navigationState = AuthResult.CloseWithResult(LoginResult.Success(token))) }
                } catch (error: Throwable) {
                    setState { it.copy(navigationState = AuthResult.CloseWithError(error)) }
                }
            }
        }
        val authCodeResult = currentState.authCode
        if (authCodeResult is AsyncState.Error) {
            val error = authCodeResult.exception
            setState {
                it.copy(
                    navigationState = if (error is IdentityLoginCancelled) {
                        AuthResult.Dismissed
                    } else {
                        AuthResult.CloseWithError(error)
                    }
                )
            }
        }
    }
}
