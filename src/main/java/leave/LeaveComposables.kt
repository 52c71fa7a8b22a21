/*
 * Holds reusable composable lambdas for the leave screen's app bar title, navigation icon and
 * done-button label, so callers can pass them as slots.
 */
package leave

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R
import app.ui.BackButton

object LeaveComposables {
    val editHoursAwayTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.la_edit_hours_away_title))
    }
    val doneIcon: @Composable () -> Unit = {
        BackButton()
    }
    val doneButton: @Composable () -> Unit = {
        Text(stringResource(R.string.la_button_done_label))
    }
}
