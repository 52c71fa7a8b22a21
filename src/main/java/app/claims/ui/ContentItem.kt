/*
 * Holds a lazy-list item composable and runs it with that item's LazyItemScope.
 */
package app.claims.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ContentItem(
  private val content: @Composable LazyItemScope.() -> Unit,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    content.invoke(scope)
  }

}
