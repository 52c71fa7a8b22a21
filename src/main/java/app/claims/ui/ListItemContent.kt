/*
 * Adapts plain composable content to a lazy item slot and ignores the item scope.
 */
package app.claims.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

  internal class ListItemContent(private val content: @Composable () -> Unit) {
    @Composable operator fun invoke(scope: LazyItemScope) {
      content()
    }
  }
