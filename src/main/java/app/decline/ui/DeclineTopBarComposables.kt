/*
 * Supplies the title, back button and preview lambdas used by DeclineScreen's top bar.
 */
package app.decline.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.obvedex.payday.R

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import app.ui.ImageVectorIconButton

internal object DeclineTopBarComposables {
    val titleLambda: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.la_decline_reason_title))
    }

    /**
     * The dispatcher is read from the composition when the icon is composed. If no owner is
     * provided it is null, and the safe call makes the click do nothing; otherwise the click runs
     * the registered back handling.
     */
    val iconLambda: @Composable () -> Unit = {
        val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        ImageVectorIconButton(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = stringResource(R.string.la_back_button_content_description),
            onClick = { dispatcher?.onBackPressed() },
        )
    }

    // Preview content for the decline top bar
    val screenPreview: @Composable () -> Unit = {
        DeclineScreen(onDecline = EmptyAction)
    }
}
