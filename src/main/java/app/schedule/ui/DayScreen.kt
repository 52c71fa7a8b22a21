/*
 * Builds the top app bar for a single day. The title puts the day, formatted as day and month,
 * into a string resource. The navigation slot reuses the shared back-arrow lambda. A check-mark
 * action sends taps to the caller's save callback.
 */
package app.schedule.ui

import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.format.DateUtils2
import app.ui.ImageVectorIconButton
import app.ui.XuiTopAppBar
import com.obvedex.payday.R
import java.util.Date

@Composable
fun DayScreen(
    day: Date,
    onSaveClick: () -> Unit
) {
    // When formatDayMonthNullable returns null, an empty string fills the title placeholder
    // instead, so the title still renders without a date.
    XuiTopAppBar(
        title = {
            Text(
                text =
                    stringResource(
                        R.string.ts_interval_title,
                        DateUtils2.formatDayMonthNullable(day) ?: ""
                    )
            )
        },
        navigationIcon = NavigationIconLambdas.navigationIconLambda,
        actions = {
            ImageVectorIconButton(
                imageVector = Icons.Default.Check,
                contentDescription =
                    stringResource(R.string.content_description_done_button),
                onClick = { onSaveClick() }
            )
        },
        elevation = AppBarDefaults.TopAppBarElevation,
    )
}
