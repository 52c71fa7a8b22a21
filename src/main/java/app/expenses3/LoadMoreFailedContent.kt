package app.expenses3

import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import app.expense.ClaimForApprovalOverview
import app.ui.TitledSection
import app.claims.ui.ClaimsComposables
import com.newrelic.agent.android.NewRelic

/**
 * sessionId is null when the monitoring agent hasn't started, so the footer must work without it.
 */
@Composable
internal fun LoadMoreFailedContent(pager: LazyPagingItems<ClaimForApprovalOverview>) {
    // The monitoring session id is shown so the failure can be traced
    val sessionId = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null
    TitledSection(
        title = ClaimsComposables.errorMessageText,
        subtitle = sessionId,
        onClick = pager::retry
    )
}
