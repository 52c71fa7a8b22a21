/*
 * Keeps the decline and approve button labels as composable lambdas held in an object, each
 * rendering its localized string as Text, so every caller reuses one instance.
 */
package app.leave.approval

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

internal object LeaveDetailsScreenSingletons {
    val declineLabelLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.la_decline)
        )
    }
    val approveLabelLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.la_approve)
        )
    }
}
