package expense.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

internal object DeclineComposables {
    /** The title of a declined claim's banner ([statusBanner]). */
    val DeclineReasonTitle: @Composable () -> Unit = { Text(stringResource(R.string.exp_decline_reason_title)) }
}
