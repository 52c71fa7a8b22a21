/*
 * Holds shared composable lambdas, among them the edit button's label that the leave hours row
 * uses.
 */
package app.leave5

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

private val previewLambda: @Composable () -> Unit = {
    LeaveHoursRow(onEdit = NoOpAction)
}

internal object LeaveComposableSingletons {

    @JvmField
    val editButtonLambda: @Composable () -> Unit = { Text(stringResource(R.string.la_edit)) }
}
