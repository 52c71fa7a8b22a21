/*
 * Holds composable lambdas that render the approvals app bar title and the history button label
 * from string resources.
 */
package app.approvals

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

object AppBarComposables {
    val AppBarTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.approvals_title))
    }

    val HistoryButtonLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.history_button_label))
    }
}
