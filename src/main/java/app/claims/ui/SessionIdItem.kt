/*
 * Shows the claims error message in a TitledSection whose click runs RefreshClaimsAction on the
 * paged claims.
 */
package app.claims.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.expense.ClaimOverview
import app.ui.TitledSection
import com.newrelic.agent.android.NewRelic
import androidx.paging.compose.LazyPagingItems

class SessionIdItem(private val callback: LazyPagingItems<ClaimOverview>) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {

    // The session id is read only after the agent reports that it has started. Otherwise the
    // subtitle is null.
    val sessionId = if (NewRelic.isStarted()) {
      NewRelic.currentSessionId()

    } else {
      null

    }

    TitledSection(ClaimsComposables.errorMessageText, subtitle = sessionId, onClick = RefreshClaimsAction(callback))
  }

}
