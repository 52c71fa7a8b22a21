/*
 * Exposes an AsyncState of UserAvatarViewState that starts as loading and is filled in by
 * UserAvatarSetupCoroutine, launched once in viewModelScope when the view model is built, which
 * pushes each new state through the setState callback.
 */
package com.obvedex.home.views

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import identity.IdentityService
import kotlinx.coroutines.launch
import app.network2.OrganisationLoader
import app.compose.screens.UserAvatarSetupCoroutine
import app.compose.screens.UserAvatarViewState
import viewmodel.StateConfig
import viewmodel.StateFlowFactory
import viewmodel.ViewStateFlow

class UserAvatarViewModel(
    private val identityService: OrganisationLoader,
    private val identityRepository: IdentityService,
) : StateFlowFactory<AsyncState<UserAvatarViewState>>() {

    /**
     * Declared before the init block so it is assigned before the launched coroutine writes to it,
     * since Kotlin runs initializers in textual order.
     */
    override val state: ViewStateFlow<AsyncState<UserAvatarViewState>> =
        StateFlowFactory.createState(this, AsyncState.loading(), StateConfig())

    init {
        viewModelScope.launch {
            UserAvatarSetupCoroutine(
                identityService = identityService,
                identityRepository = identityRepository,
                setState = { state.value = it },
            )
        }
    }

    /**
     * Returns the same instance the coroutine writes to.
     */
    override fun stateFlow(): ViewStateFlow<AsyncState<UserAvatarViewState>> = state
}
