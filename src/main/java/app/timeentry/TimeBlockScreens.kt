package app.timeentry

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.datetime.formatLocalDate
import app.icons.doneIconVector
import app.ui.ImageVectorIconButton
import app.ui.XuiTopAppBar
import com.obvedex.payday.R
import java.time.LocalDate

@Composable
fun timeBlockScreen(
    date: LocalDate,
    onSaveClick: () -> Unit,
) {
    // The date goes into the subheading through formatLocalDate. Back navigation goes to the
    // dispatcher, and saving only happens from the done action.
    XuiTopAppBar(
        navigationContent = backButtonContent,
        toolBarActionContent = {
            ImageVectorIconButton(
                imageVector = doneIconVector(),
                contentDescription = stringResource(R.string.content_description_done_button),
                onClick = { onSaveClick() },
            )
        },
        subheading = { Text(stringResource(R.string.ts_timeblock_title, formatLocalDate(date)))},
    )
}
