/*
 * Wraps paging items as a no-argument action that retries failed loads.
 */
package app.claims.ui

import androidx.paging.compose.LazyPagingItems
import app.expense.ClaimOverview

internal class RefreshClaimsAction(
    private val claimsState: LazyPagingItems<ClaimOverview>,
) : () -> Unit {
    override fun invoke() { claimsState.retry() }
}
