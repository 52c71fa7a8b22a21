/*
 * Composable that lays the claims screen out in a collapsing-toolbar scaffold, with content as the
 * toolbar and body below it. It creates the scaffold state and shares it with three consumers: the
 * expandability flag, the body wrapper that derives bottom padding from toolbar height, and
 * ToolbarStateEffect.
 */
package app.claims.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.modifier.toolbarAware
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

internal class ClaimsScaffoldContent(val content: @Composable () -> Unit,
    val body: @Composable () -> Unit) {
  @Composable
  operator fun invoke(contentPadding: PaddingValues) {
    val state = rememberCollapsingToolbarScaffoldState()
    // remember keeps a single derived state across recompositions, so the flag is recomputed only
    // when the offset or height it reads changes.
    val isToolbarExpandable = remember {
      derivedStateOf(IsToolbarExpandable(state))
    }
    val modifier = Modifier.padding(contentPadding)
    // The outer padding is kept, and the scaffold modifier is further adjusted by toolbarAware
    // according to the current flag.
    val toolbarModifier = modifier.toolbarAware(isToolbarExpandable.value)
    val toolbarScrollBehavior = ScrollStrategy.EnterAlwaysCollapsed
    CollapsingToolbarScaffold(
        /* modifier = */modifier = toolbarModifier,
        state = state,
        /* scrollBehavior = */scrollStrategy = toolbarScrollBehavior,
        toolbar = {
          content()
        },
        body = {
          CollapsingToolbarContent2(state, body)()
        })
    // Runs after the scaffold, using the same state object.
    ToolbarStateEffect(state)
  }
}
