/*
 * Callback that calls refresh on the paged claim overviews when invoked.
 */
package app.claims.ui

import app.expense.ClaimOverview
import androidx.paging.compose.LazyPagingItems

class ReloadAction(private val controller: LazyPagingItems<ClaimOverview>) : () -> Unit {
  override fun invoke() {
    controller.refresh()
  }

}
