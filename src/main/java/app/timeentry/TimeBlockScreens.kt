/*
 * Draws the top app bar for one time block: the shared back arrow, a title built from the block's
 * date, and a done action. Saving is left to the caller, which is reached only through
 * onSaveClick.
 */
package app.timeentry

import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.ImageVectorIconButton
import app.ui.XuiTopAppBar
import com.obvedex.payday.R
import java.time.LocalDate
import app.dates.DateFormatter

@Composable
fun timeBlockScreen(
    date: LocalDate,
    onSaveClick: () -> Unit,
) {
    // The date is formatted by DateFormatter and then inserted into the ts_timeblock_title string
    // resource. The elevation is the Material default for top bars.
    XuiTopAppBar(
        navigationIcon = backButtonContent,
        actions = {
            ImageVectorIconButton(
                imageVector = Icons.Filled.Done,
                contentDescription = stringResource(R.string.content_description_done_button),
                onClick = { onSaveClick() },
            )
        },
        title = { Text(stringResource(R.string.ts_timeblock_title, DateFormatter.formatDate(date, false))) },
        elevation = AppBarDefaults.TopAppBarElevation,
    )
}
