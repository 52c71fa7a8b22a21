/*
 * Converts the toolbar's pixel height to dp: 168 px at density 2.0 gives 84 dp.
 */
package app.claims.ui

import androidx.compose.ui.unit.Dp
import me.onebone.toolbar.CollapsingToolbarScaffoldState

internal class CollapsedHeightDp(val scaffoldState: CollapsingToolbarScaffoldState, val density: Float): () -> Dp {
  public override fun invoke(): Dp {
    val height = scaffoldState.toolbarState.height
    return Dp(height / density)
  }
}
