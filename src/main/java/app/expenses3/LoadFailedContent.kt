/*
 * Shows a load-failure widget with the expenses failure title. Its retry action calls the pager's
 * retry, which re-runs the failed load.
 */
package app.expenses3

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.LoadFailureWidget
import app.expense.ClaimForApprovalOverview
import androidx.paging.compose.LazyPagingItems
import com.obvedex.payday.R

@Composable
internal fun LoadFailedContent(pager: LazyPagingItems<ClaimForApprovalOverview>) {
    LoadFailureWidget(
        title = stringResource(R.string.la_load_failed_expenses),
        onRetry = pager::retry
    )
}
