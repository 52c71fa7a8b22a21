/*
 * Draws a full-size ErrorState item padded by the current content padding. Its retry refreshes the
 * paged claims through ReloadAction.
 */
package app.claims.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.expense.ClaimOverview
import app.theme.LocalContentPadding

class ScrollToTopItem(private val controller: LazyPagingItems<ClaimOverview>) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    // fillParentMaxSize is only available inside a LazyItemScope, so the item's scope is entered
    // first.
    with(scope) {
      ErrorState(
        onRetry = ReloadAction(controller),
        modifier = Modifier.fillParentMaxSize().padding(LocalContentPadding.current),
      )
    }
  }

}
