/*
 * Holds the async state for the profile configuration screen and starts loading it from the view
 * model's scope. The state starts as AsyncState.none() and is exposed through observeState.
 * getConfigAsync launches the imported loadConfiguration extension, which runs against this view
 * model.
 */
package com.obvedex.profile

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import kotlinx.coroutines.launch
import profile.state.loadConfiguration
import com.obvedex.profile.domain.GetProfileConfiguration
import profile.state.ProfileConfigViewState
import viewmodel.StateConfig
import viewmodel.StateHolder
import viewmodel.StateViewModel

class ProfileConfigurationViewModel(val getProfileConfiguration: GetProfileConfiguration) :
    StateViewModel<AsyncState<ProfileConfigViewState>>() {

    /**
     * Starts as none until a load begins, and observeState hands out this same holder.
     */
    private val configurationState: StateHolder<AsyncState<ProfileConfigViewState>> =
        createState(this, AsyncState.none(), StateConfig())

    override fun observeState(): StateHolder<AsyncState<ProfileConfigViewState>> = configurationState

    /** Loads the configuration in the view model's scope, so the caller need not suspend. */
    fun getConfigAsync() {
        // The launched coroutine belongs to viewModelScope, so it is cancelled when the view model
        // is cleared.
        viewModelScope.launch { loadConfiguration() }
    }
}
