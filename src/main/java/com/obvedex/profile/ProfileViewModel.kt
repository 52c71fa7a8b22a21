/*
 * Keeps the profile screen's async view state and lets the screen set or clear the legal document
 * it shows as a PDF. The state starts as none. updateProfile copies the loaded state with a new
 * openPdf value and publishes it again as success. The repositories, settings, analytics tracker
 * and support chat service are held as public properties.
 */
package com.obvedex.profile

import analytics2.AnalyticsTracker
import app.async.AsyncState
import app.async.getOrNull
import app.network2.OrganisationLoader
import profile.state.LegalDocument
import profile.state.ProfileViewState
import app.profile.settings.ProfileSettings
import app.support.intercom.SupportChatService
import app.profile.data.ProfileRepository
import viewmodel.StateConfig
import viewmodel.StateHolder
import viewmodel.StateViewModel

class ProfileViewModel(
    val profileRepository: ProfileRepository,
    val organisationRepository: OrganisationLoader,
    val settings: ProfileSettings,
    val analytics: AnalyticsTracker,
    val intercomManager: SupportChatService
) : StateViewModel<AsyncState<ProfileViewState>>() {

    /**
     * Overrides the base class's state with a holder that starts as none, and observeState returns
     * the same holder.
     */
    override val state: StateHolder<AsyncState<ProfileViewState>> =
        createState(this, AsyncState.none(), StateConfig())

    override fun observeState(): StateHolder<AsyncState<ProfileViewState>> = state

    // Only applies while a loaded state is present.
    fun updateProfile(file: LegalDocument?) {
        // When the state is none or not loaded, getOrNull yields null, so a pending load is not
        // overwritten with a success.
        val currentState = currentState().getOrNull() ?: return
        // Passing null clears the open document, and every other field of the loaded state is
        // kept.
        val updatedState = currentState.copy(openPdf = file)
        setState(AsyncState.success(updatedState))
    }

    companion object
}
