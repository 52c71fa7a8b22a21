/*
 * Lazy-list row that LazyListBuilder adds when the paging refresh fails. It shows a titled section
 * whose title comes from PayScreenLambdas.loadErrorLambda, and clicking it reloads the paging
 * items through RefreshAction.
 */
package app.payslip

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.leave4.PayItem
import app.ui.TitledSection
import com.newrelic.agent.android.NewRelic
import androidx.paging.compose.LazyPagingItems

class SessionStatusItem(
    private val stateHolder: LazyPagingItems<PayItem>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The subtitle is the NewRelic session id once that agent has started; otherwise it is
        // null.
        val quickButtonItem = if (NewRelic.isStarted()) {
            NewRelic.currentSessionId()
        } else {
            null
        }
        TitledSection(
            title = PayScreenLambdas.loadErrorLambda,
            subtitle = quickButtonItem,
            onClick = RefreshAction(stateHolder),
        )
    }
}
