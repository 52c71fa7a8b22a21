/*
 * Holds composable lambdas for leave screens: a label for the leave dates and a delete text whose
 * colour follows the theme.
 */
package leave.details

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R
import app.ui.theme.LocalDarkTheme

@Suppress("ClassName")
internal object LeaveComposables {

    val leaveDatesLabel: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.l_leave_dates_label))
    }

    val deleteButton: @Composable () -> Unit = {
        val text = stringResource(id = R.string.l_delete)
        val color = if (LocalDarkTheme.current) {
            colorResource(id = R.color.redNormalDarkMode)
        } else {
            colorResource(id = R.color.brightsRedRed)
        }
        Text(text = text, color = color)
    }
}
