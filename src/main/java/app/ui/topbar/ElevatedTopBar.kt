package app.ui.topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.payroll.profile.ProfileLambdas
import app.ui.XuiTopAppBar

/** The details screens' top bar: back, then [actions]; raised once the content has scrolled. */
@Composable
fun ElevatedTopBar(actions: @Composable RowScope.() -> Unit, elevated: Boolean) {
    XuiTopAppBar(
        title = {},
        navigationIcon = ProfileLambdas.backButtonContent,
        actions = actions,
        elevation = if (elevated) 4.dp else 0.dp,
    )
}
