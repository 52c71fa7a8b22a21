package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import app.theme.ThemePalettes
import app.ui.theme.LocalDarkTheme
import kotlinx.coroutines.CoroutineScope

/**
 * A composition local object used to hold a coroutine scope.
 */
internal val LocalCoroutineScope = staticCompositionLocalOf(NoCoroutineScopeProvider)

/**
 * A composition local object used to hold a pager state.
 */
internal val LocalPagerState = staticCompositionLocalOf(NoPagerStateProvider)

/**
 * Displays a tab and its label.
 */
@Composable
fun TabLabel(
    index: Int,
    label: String
) {
    // Both locals must come from an enclosing TabRow. Outside one, reading them throws from the
    // default factories below.
    val coroutineScope = LocalCoroutineScope.current
    val pagerState = LocalPagerState.current

    // Checks if this tab is selected
    val isSelected = index == pagerState.currentPage

    // Gets the color palette to use
    val colorPalette = when (LocalDarkTheme.current) {
        true -> ThemePalettes.lightPalette
        else -> ThemePalettes.darkPalette
    }

    val selectedColor = colorPalette.tabbar.active
    val unselectedColor = colorPalette.tabbar.inactive

    // The click action gets the provided scope, the pager state and this tab's index.
    Tab(
        selected = isSelected,
        onClick = ScopeLaunchAction(
            scope = coroutineScope,
            state = pagerState,
            index = index
        ),
        unselectedContentColor = unselectedColor,
        selectedContentColor = selectedColor
    ) {
        Text(text = label)
    }
}

/**
 * Sets up a row of tabs.
 */
@Composable
fun TabRow(
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    tabs: @Composable () -> Unit
) {
    // This scope belongs to the composition, so work launched from a tab click is cancelled when
    // the row leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // Sets up the LocalCoroutineScope and LocalPagerState composition locals
    // for use in the child composables
    CompositionLocalProvider(
        LocalCoroutineScope provides coroutineScope,
        LocalPagerState provides pagerState
    ) {
        // The locals are static, so a change to either provided value recomposes all of this
        // content, not just the readers.
        Box(modifier = modifier) {
            // Sets up the modifier of the tab row
            val tabRowModifier = Modifier
                .height(48.dp)
                .padding(horizontal = 16.dp)
                .composed { with(ComposedColorDrawer) { invoke() } }

            // Gets the selected color of the tab
            val colorPalette = when (LocalDarkTheme.current) {
                true -> ThemePalettes.lightPalette
                else -> ThemePalettes.darkPalette
            }
            // The selected color becomes the row's content color. The container is transparent, so
            // what the composed modifier draws shows behind the tabs. The indicator follows the
            // pager state rather than selectedIndex.
            val selectedColor = colorPalette.tabbar.active

            // Sets up the tab row
            androidx.compose.material3.TabRow(
                selectedTabIndex = selectedIndex,
                modifier = tabRowModifier,
                containerColor = Color.Transparent,
                contentColor = selectedColor,
                indicator = { tabPositions ->
                    PagerTabIndicator(tabPositions = tabPositions, pagerState = pagerState)
                },
                divider = {},
                tabs = tabs
            )
        }
    }
}

/** The indicator under the pager's current page. */
@Composable
private fun PagerTabIndicator(tabPositions: List<TabPosition>, pagerState: PagerState) {
    TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]))
}

/**
 * An object used to display a no coroutine scope provider error message.
 */
private object NoCoroutineScopeProvider : () -> CoroutineScope {

    /**
     * This is the default for LocalCoroutineScope, so a read without a provider fails at once with
     * an error.
     */
    override fun invoke(): CoroutineScope =
        error("No coroutine scope found!")
}

/**
 * An object used to display a no pager state provider error message.
 */
private object NoPagerStateProvider : () -> PagerState {

    /**
     * This is the default for LocalPagerState, so a read without a provider fails at once.
     */
    override fun invoke(): PagerState =
        error("No pager state found!")
}
