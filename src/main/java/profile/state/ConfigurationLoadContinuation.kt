/*
 * Loads the profile configuration: publishes loading first, then success wrapping the result in
 * ProfileConfigViewState, or logs the failure under Shell and publishes error.
 */
package profile.state

import app.async.AsyncState
import com.obvedex.profile.ProfileConfigurationViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

suspend fun ProfileConfigurationViewModel.loadConfiguration() {
    setState(AsyncState.loading())
    getProfileConfiguration()
        .onSuccess { setState(AsyncState.success(ProfileConfigViewState(it))) }
        .onFailure {
            ErrorLogger.recordError(it, AppSection.Shell)
            setState(AsyncState.error(it))
        }
}
