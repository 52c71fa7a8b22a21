package app.decline.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.obvedex.payday.R

import designsystem.NavigationIcon

internal object DeclineTopBarComposables {
    val titleLambda: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.la_decline_reason_title))
    }

    val iconLambda: @Composable () -> Unit = {
        NavigationIcon()
    }

    // Preview content for the decline top bar
    val screenPreview: @Composable () -> Unit = {
        DeclineScreen(onDecline = EmptyAction)
    }
}
