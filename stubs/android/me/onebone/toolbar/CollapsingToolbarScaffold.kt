// Stand-in: the collapsing-toolbar library (me.onebone toolbar-compose, no version served by the
// registry). The toolbar keeps its full height (its tallest child; the smallest is its minimum
// height) above the body; the body's nested scroll moves both up by offsetY, as the library's
// EnterAlways strategies do: up to the toolbar's (collapsed) height away on scrolling up, back on
// scrolling down, before the body scrolls. ExitUntilCollapsed keeps offsetY at 0.
package me.onebone.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Constraints

enum class ScrollStrategy { EnterAlways, EnterAlwaysCollapsed, ExitUntilCollapsed }

class CollapsingToolbarState {
    var maxHeight by mutableIntStateOf(0)
        internal set
    var minHeight by mutableIntStateOf(0)
        internal set
    val height: Int get() = maxHeight
}

class CollapsingToolbarScaffoldState(val toolbarState: CollapsingToolbarState) {
    /** The toolbar's and body's offset from the expanded position (0 or less). */
    var offsetY by mutableIntStateOf(0)
        internal set
}

@Composable
fun rememberCollapsingToolbarScaffoldState(): CollapsingToolbarScaffoldState =
    remember { CollapsingToolbarScaffoldState(CollapsingToolbarState()) }

interface CollapsingToolbarScope

interface CollapsingToolbarScaffoldScope

private object Scopes : CollapsingToolbarScope, CollapsingToolbarScaffoldScope

/** Moves the offset by the body's scroll before the body takes it, within the strategy's range. */
private class OffsetConnection(val state: CollapsingToolbarScaffoldState, val strategy: ScrollStrategy) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val lowest = when (strategy) {
            ScrollStrategy.EnterAlways -> -state.toolbarState.height
            ScrollStrategy.EnterAlwaysCollapsed -> -state.toolbarState.minHeight
            ScrollStrategy.ExitUntilCollapsed -> 0
        }
        val before = state.offsetY
        state.offsetY = (before + available.y.toInt()).coerceIn(lowest, 0)
        return Offset(0f, (state.offsetY - before).toFloat())
    }
}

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
    val connection = remember(state, scrollStrategy) { OffsetConnection(state, scrollStrategy) }
    Layout(
        content = {
            // Like the library, the toolbar's children are measured without a height limit.
            Layout({ Scopes.toolbar() }, toolbarModifier) { children, c ->
                val placeables = children.map { it.measure(c.copy(minHeight = 0, maxHeight = Constraints.Infinity)) }
                state.toolbarState.maxHeight = placeables.maxOfOrNull { it.height } ?: 0
                state.toolbarState.minHeight = placeables.minOfOrNull { it.height } ?: 0
                layout(placeables.maxOfOrNull { it.width } ?: 0, state.toolbarState.height) { placeables.forEach { it.place(0, 0) } }
            }
            Box { Scopes.body() }
        },
        modifier = if (enabled) modifier.clipToBounds().nestedScroll(connection) else modifier.clipToBounds(),
    ) { (toolbarPart, bodyPart), c ->
        val bar = toolbarPart.measure(c.copy(minHeight = 0, maxHeight = Constraints.Infinity))
        val top = (bar.height + state.offsetY).coerceAtLeast(0)
        // The body fills what the toolbar leaves of the screen.
        val rest = bodyPart.measure(c.copy(minHeight = 0, maxHeight = if (c.hasBoundedHeight) (c.maxHeight - top).coerceAtLeast(0) else Constraints.Infinity))
        val width = if (c.hasBoundedWidth) c.maxWidth else maxOf(bar.width, rest.width)
        layout(width, if (c.hasBoundedHeight) c.maxHeight else top + rest.height) {
            rest.place(0, top)
            bar.place(0, state.offsetY)
        }
    }
}
