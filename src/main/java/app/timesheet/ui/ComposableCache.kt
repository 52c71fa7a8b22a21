/*
 * Holds two ready-made composable lambdas, one showing the app's try-again string and one showing
 * a cancel label, as single shared instances.
 */
package app.timesheet.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

object ComposableCache {
    val tryAgainLambda: @Composable () -> Unit =
        @Composable {
            Text(stringResource(R.string.x4e_xui_try_again))
        }

    /**
     * The text comes from the platform's android.R cancel string, not from an app resource.
     */
    val contentLambda: @Composable () -> Unit =
        @Composable {
            Text(stringResource(android.R.string.cancel))
        }
}
