/*
 * Shows the claims error widget built from shared ClaimsErrorComposables pieces, adding the New
 * Relic session id only once that agent has started.
 */
package app.claims.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.ErrorWidget
import com.newrelic.agent.android.NewRelic

@Composable
fun ErrorState(onRetry: () -> Unit, modifier: Modifier = Modifier) {
    // Keyed on onRetry, the wrapper is kept across recompositions until a new callback arrives.
    ErrorWidget(
        image = ClaimsErrorComposables.emptyPlaceholderComposable,
        title = ClaimsErrorComposables.genericErrorTitleComposable,
        modifier = modifier,
        subtitle = ClaimsErrorComposables.genericErrorMessageComposable,
        footer = ClaimsErrorComposables.genericErrorButtonComposable,
        sessionText = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null,
        onRetry = remember(onRetry) { RetryClickAction(onRetry) }
    )
}
