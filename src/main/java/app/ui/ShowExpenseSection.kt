package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** A top bar with [title], [navigationIcon] and [actions] at [elevation]. */
@Composable
fun showExpenseSection(
    title: @Composable () -> Unit,
    elevation: Dp,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
) = XuiTopAppBar(title = title, navigationIcon = navigationIcon, actions = actions, elevation = elevation)
