package com.obvedex.profile

import app.async.AsyncState
import com.obvedex.profile.domain.GetProfileConfiguration
import profile.state.ProfileConfigViewState
import viewmodel.StateConfig
import viewmodel.StateHolder
import viewmodel.StateViewModel

class ProfileConfigurationViewModel(private val getProfileConfiguration: GetProfileConfiguration) :
    StateViewModel<AsyncState<ProfileConfigViewState>>() {

    /**
     * Starts as AsyncState.none(). The same holder is handed out by observeState.
     */
    private val configurationState: StateHolder<AsyncState<ProfileConfigViewState>> =
        createState(this, AsyncState.none(), StateConfig())

    override fun observeState(): StateHolder<AsyncState<ProfileConfigViewState>> = configurationState
}
