package app.decline.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.obvedex.payday.R

import designsystem.AppTopBar
import designsystem.TopBarActionButton

@Composable
fun DeclineScreen(
    modifier: Modifier = Modifier,
    onDecline: () -> Unit,
) {
    AppTopBar(
        modifier = modifier,
        title = DeclineTopBarComposables.titleLambda,
        navDrawerIconContent = DeclineTopBarComposables.iconLambda,
        topBarContent = {
            TopBarActionButton(
                content = l1.h_2.a(),
                title = stringResource(id = R.string.la_decline),
                onUpButtonClicked = onDecline,
            )
        },
    )
}
