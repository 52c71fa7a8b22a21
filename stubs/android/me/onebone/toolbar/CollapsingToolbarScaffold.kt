// Stand-in: the collapsing-toolbar library (me.onebone toolbar-compose, no version served by the
// registry). The toolbar stays expanded above the body; its measured height is the maximum height.
package me.onebone.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged

enum class ScrollStrategy { EnterAlways, EnterAlwaysCollapsed, ExitUntilCollapsed }

class CollapsingToolbarState {
    var maxHeight by mutableIntStateOf(0)
        internal set
    val minHeight: Int get() = maxHeight
    val height: Int get() = maxHeight
}

class CollapsingToolbarScaffoldState(val toolbarState: CollapsingToolbarState) {
    /** The body's offset from the expanded position: always 0 here, since nothing collapses. */
    val offsetY: Int get() = 0
}

@Composable
fun rememberCollapsingToolbarScaffoldState(): CollapsingToolbarScaffoldState =
    remember { CollapsingToolbarScaffoldState(CollapsingToolbarState()) }

interface CollapsingToolbarScope

interface CollapsingToolbarScaffoldScope

private object Scopes : CollapsingToolbarScope, CollapsingToolbarScaffoldScope

@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier,
    state: CollapsingToolbarScaffoldState,
    scrollStrategy: ScrollStrategy,
    enabled: Boolean = true,
    toolbarModifier: Modifier = Modifier,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    body: @Composable CollapsingToolbarScaffoldScope.() -> Unit,
) {
    Column(modifier) {
        // Like the library, the toolbar is measured without a height limit: it is as tall as its content.
        Box(toolbarModifier.onSizeChanged { state.toolbarState.maxHeight = it.height }.wrapContentHeight(unbounded = true)) { Scopes.toolbar() }
        Box(Modifier.weight(1f)) { Scopes.body() }
    }
}
