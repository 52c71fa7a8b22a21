/*
 * Holds the decline button label as a reusable composable that renders the localized decline
 * string.
 */
package timesheet.decline

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

object DeclineMessages{
    val message: @Composable () -> Unit = @Composable {
        Text(text = stringResource(id = R.string.ts_decline))
    }
}
