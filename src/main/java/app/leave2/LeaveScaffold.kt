/*
 * Lays out the leave screen: a Material Scaffold with a snackbar host and a floating button,
 * wrapping a collapsing toolbar scaffold with the header as its toolbar. The fab holder is
 * provided through LocalFabState, so fabHost and the floating button read the same holder. A
 * shadow appears while the toolbar is partly collapsed. fabHost runs ControlFabStateEffect with
 * the toolbar scroll state and that holder.
 */
package app.leave2

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.BooleanStateHolder
import app.ui.FabButton.LocalFabState
import app.ui.shadow.shadowComposed
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.CollapsingToolbarScaffoldState
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

@Suppress("EffectKeys")
@Composable
fun LeaveScaffold(
    scaffoldState: ScaffoldState,
    fabState: BooleanStateHolder,
    header: @Composable () -> Unit,
    floatingActionButton: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalFabState provides fabState) {
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = FabComposables.snackbarHost,
            floatingActionButton = floatingActionButton,
        ) { contentPadding ->

            val scrollState: CollapsingToolbarScaffoldState = rememberCollapsingToolbarScaffoldState()
            // This is the number of pixels per dp, so dividing the toolbar's pixel max height by
            // it gives dp; for example, 336 px at density 2.0 is 168 dp.
            val density = LocalContext.current.resources.displayMetrics.density

            // Toolbar max height converted from pixels to dp
            val collapsingMaxHeightDp = (scrollState.toolbarState.maxHeight / density).dp

            // True only while the offset is neither 0 nor equal to minus the toolbar's max height;
            // derivedStateOf limits recomposition to changes of that result.
            val hasRungePosition = remember {
                derivedStateOf {
                    scrollState.offsetY != 0 && -scrollState.offsetY != scrollState.toolbarState.maxHeight
                }
            }

            val shadowModifier = Modifier
                .padding(contentPadding)
                .shadowComposed(hasRungePosition.value)

            CollapsingToolbarScaffold(
                modifier = shadowModifier,
                state = scrollState,
                scrollStrategy = ScrollStrategy.EnterAlwaysCollapsed,
                toolbar = { header() },
            ) {
                // Passes the expanded toolbar height in dp as a plain Float, together with the
                // content.
                ToolbarScaffoldWithPadding(collapsingMaxHeightDp.value, content)
            }

            fabHost(scrollState)
        }
    }
}

@Composable
fun fabHost(scrollState: CollapsingToolbarScaffoldState){
    val fabState = LocalFabState.current

    // Keyed only on scrollState, so the effect restarts when a new scroll state instance arrives,
    // and a change of fabState alone does not restart it.
    LaunchedEffect(scrollState) {
        ControlFabStateEffect(scrollState, fabState)
    }
}
