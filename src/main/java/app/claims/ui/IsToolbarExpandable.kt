/*
 * Flag that is true only mid-scroll: with height 200, offsetY 0 or -200 gives false, while -50
 * gives true.
 */
package app.claims.ui

import me.onebone.toolbar.CollapsingToolbarScaffoldState

internal class IsToolbarExpandable(val toolbarState: CollapsingToolbarScaffoldState): () -> Boolean {
  public override fun invoke(): Boolean =
      toolbarState.offsetY != 0 && -toolbarState.offsetY != toolbarState.toolbarState.height
}
