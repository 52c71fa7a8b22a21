/*
 * Shared lambdas for list items and messages in the claims list: a loading indicator item, a
 * failed-to-load-more message, and an empty-list item that fills the list viewport and applies the
 * padding from LocalContentPadding.
 */
package app.claims.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.theme.LocalContentPadding
import app.ui.LoadingScreen
import com.obvedex.payday.R

internal object ClaimsComposables {
  /**
   * An item lambda whose body is empty.
   */
  private val dividerItem: @Composable LazyItemScope.() -> Unit = {
  }
  val loadingIndicatorItem: @Composable LazyItemScope.() -> Unit = {
    LoadingScreen()
  }
  val errorMessageText: @Composable () -> Unit = {
    Text(stringResource(R.string.exp_failed_to_load_more))
  }
  /**
   * Sized to the parent list's whole viewport, padded with the LocalContentPadding value that
   * CollapsingToolbarContent2 supplies, and tagged "loading" for UI tests.
   */
  val claimsListEmptyItem: @Composable LazyItemScope.() -> Unit = {
    LoadingScreen(
        Modifier.fillParentMaxSize(1.0f)
            .padding(LocalContentPadding.current)
            .testTag("loading"))
  }
}
