/*
 * Renders the profile body from the async profile state: a loading screen while loading, the
 * header on success, and an error widget on failure. The three checks are separate ifs, so what
 * appears depends only on what isLoading and the two AsyncState subtypes report. Success records a
 * profile view through the injected analytics. An error builds a retry action bound to the screen
 * state.
 */
package app.payroll.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.async.AsyncState
import app.async.isLoading
import app.ui.ErrorWidget
import app.ui.LoadingScreen
import com.newrelic.agent.android.NewRelic
import com.obvedex.payroll.infrastructure.data.errors.NoPayrollAccessException

@Composable
internal fun ProfileScreenContent(
    paddingValues: PaddingValues,
    profileState: State<AsyncState<ProfileViewState>>,
    dependencies: ProfileScreenDependencies,
    viewState: ProfileScreenState
) {
    val state = profileState.value
    if (state.isLoading()) {
        LoadingScreen(modifier = Modifier.padding(paddingValues).fillMaxSize())
    }
    if (state is AsyncState.Success) {
        val payrollProfile = state.value
        // Keyed on the state object, so a view is tracked once per distinct success state, not on
        // each recomposition.
        LaunchedEffect(state) {
            dependencies.state.trackPayrollProfileViewed()
        }
        ProfileHeader(modifier = Modifier.padding(paddingValues), payrollProfile, viewState.scrollState)
    }
    if (state is AsyncState.Error) {
        // Only the exception's cause is inspected; a no-access cause hides the retry hint and
        // turns retry into a no-op.
        val noAccessError = state.exception.cause is NoPayrollAccessException
        // The session id is read only after the NewRelic agent has started; otherwise the widget
        // gets null.
        val newRelicSessionId = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null

        ErrorWidget(
            image = ProfileLambdas.progressContent,
            title = ProfileLambdas.genericErrorContent,
            modifier = Modifier.padding(paddingValues).fillMaxSize(),
            subtitle = ProfileLambdas.noAccessContent,
            footer = { GenericErrorMessage(noAccessError) },
            sessionText = newRelicSessionId,
            onRetry = remember(noAccessError, viewState) {
                RetryAction(
                    noAccessError,
                    viewState
                )
            }
        )
    }

}
