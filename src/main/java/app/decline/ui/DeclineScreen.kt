/*
 * Builds the decline screen's top app bar from the shared title and back icon in
 * DeclineTopBarComposables, plus a check action that confirms the decline.
 */
package app.decline.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.obvedex.payday.R

import androidx.compose.material.AppBarDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import app.ui.ImageVectorIconButton
import app.ui.XuiTopAppBar

@Composable
fun DeclineScreen(
    modifier: Modifier = Modifier,
    onDecline: () -> Unit,
) {
    // The check icon's click goes straight to onDecline, and its content description reuses the
    // decline label string, so both read the same.
    XuiTopAppBar(
        modifier = modifier,
        title = DeclineTopBarComposables.titleLambda,
        navigationIcon = DeclineTopBarComposables.iconLambda,
        elevation = AppBarDefaults.TopAppBarElevation,
        actions = {
            ImageVectorIconButton(
                imageVector = Icons.Default.Check,
                contentDescription = stringResource(id = R.string.la_decline),
                onClick = onDecline,
            )
        },
    )
}
