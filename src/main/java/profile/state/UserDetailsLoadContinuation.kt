/*
 * Fetches the user into an existing successful profile state: it marks the user as loading, then
 * stores the fetched user or its error, keeping the outer state successful either way. Does
 * nothing when the state is not a success.
 */
package profile.state

import app.async.AsyncState
import app.async.getOrNull
import com.obvedex.profile.ProfileViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

internal suspend fun ProfileViewModel.loadUserDetails() {
    val state = state.value.getOrNull() ?: return

    val loadingState = state.copy(user = AsyncState.loading())
    setState(AsyncState.success(loadingState))

    try {
        val user = profileRepository.getUser()
        // Each copy starts from the latest state, so state changes made while getUser runs are kept.
        val successState = (this.state.value.getOrNull() ?: state).copy(
            user = AsyncState.success(user),
            hiddenDeveloperSettingsEnabled = user.email.contains("@test.example"),
        )
        setState(AsyncState.success(successState))
    } catch (e: Throwable) {
        ErrorLogger.recordError(e, AppSection.Shell)
        // Falls back to the state captured at entry if the latest state is no longer a success.
        val errorState = (this.state.value.getOrNull() ?: state).copy(user = AsyncState.error(e))
        setState(AsyncState.success(errorState))
    }
}
