/*
 * Wraps Material's TopAppBar so that every caller has to choose an elevation, and passes each
 * argument through unchanged.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The app's top bar: title, optional navigation icon and actions, raised by [elevation].
 */
@Composable
fun XuiTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    elevation: Dp,
) {
    // elevation has no default here, so each caller decides whether the bar casts a shadow;
    // ElevatedTopBar, for one, passes 4 dp or 0 dp.
    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        elevation = elevation,
    )
}
