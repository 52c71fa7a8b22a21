/*
 * Renders each paged claim as a ClaimCard that passes that claim to the click callback.
 */
package app.claims.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.expense.ClaimOverview

  internal class PaginatedItemLambda(private val onClaimClick: (ClaimOverview) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope, item: ClaimOverview?) {
      // A null item renders nothing.
      item?.let { claim -> ClaimCard(claim, onClick = { onClaimClick(claim) }) }
    }
  }
