package app.claims.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.ErrorCard
import com.newrelic.agent.android.NewRelic

@Composable
fun ErrorState(onRetry: () -> Unit, modifier: Modifier = Modifier) {
    // The session id is only read once NewRelic has started; otherwise null is passed.
    ErrorCard(
        image = ClaimsErrorComposables.emptyPlaceholderComposable,
        title = ClaimsErrorComposables.genericErrorTitleComposable,
        modifier = modifier,
        message = ClaimsErrorComposables.genericErrorMessageComposable,
        button = ClaimsErrorComposables.genericErrorButtonComposable,
        sessionId = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null,
        onClick = remember(onRetry) { RetryClickAction(onRetry) }
    )
}
