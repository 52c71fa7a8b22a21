/*
 * Wraps scaffold body content so that LocalContentPadding carries a bottom inset equal to the
 * toolbar's current height in dp.
 */
package app.claims.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.theme.LocalContentPadding
import me.onebone.toolbar.CollapsingToolbarScaffoldState

internal class CollapsingToolbarContent2(val state: CollapsingToolbarScaffoldState,
    val content: @Composable () -> Unit) {
  @Composable
  operator fun invoke() {
    val LocalContext1 = LocalContext.current
    // The density is read once here and captured by the remembered CollapsedHeightDp.
    val density = LocalContext1.getResources().getDisplayMetrics().density
    val scaffoldHeight = remember {
      derivedStateOf(CollapsedHeightDp(state, density))
    }
    // Readers of LocalContentPadding, such as claimsListEmptyItem, get this bottom value, which
    // updates when the toolbar height changes.
    CompositionLocalProvider(LocalContentPadding provides PaddingValues(bottom = scaffoldHeight.value)
        ) {
      ScaffoldContentWrapper(content)()
    }
  }
}
