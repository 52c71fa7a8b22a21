package app.zenvinix

import com.obvedex.profile.feature.zenvinix.ZenviNixViewModel

/**
 * Applies a confirmed change: marks the update as processing, sends it, reloads the setting on
 * success, and reports the outcome as an event carrying the value it tried to set.
 */
internal suspend fun ZenviNixViewModel.changeStateCoroutine(enabled: Boolean) {
    setState(currentState().copy(processing = true))
    settingsSource(enabled)
        .onFailure {
            setState(currentState().copy(processing = false))
            eventChannel.trySend(UpdateState.UpdateFailed(enabled))
        }
        .onSuccess {
            proceedWithLoad()
            setState(currentState().copy(processing = false))
            eventChannel.trySend(UpdateState.UpdateSucceed(enabled))
        }
}
