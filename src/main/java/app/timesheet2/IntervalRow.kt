/*
 * Formats the interval's start and end times, picks a work or break label from string resources
 * and puts the formatted duration at the far end. All text takes the body style from
 * resolveSurfaceColors, and the row is tappable only when isEditable is true.
 */
package app.timesheet2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.domain.model.Interval
import app.format.DateUtils2
import app.model.BreakKind
import app.theme.resolveSurfaceColors
import com.obvedex.payday.R
import java.time.format.DateTimeFormatter

/** One interval of a day, laid out as TimeBlockRow lays out a time block: its type and times, then its duration. */
@Composable
fun IntervalRow(
    interval: Interval,
    onIntervalClick: () -> Unit,
    isEditable: Boolean,
) {
    // "H:mm" gives the hour without a leading zero, so 9:05 and 17:30; the formatter is built
    // again on each composition.
    val time = DateTimeFormatter.ofPattern("H:mm")
    ProvideTextStyle(resolveSurfaceColors().bodyStyle) {
        // When isEditable is false the click is disabled and taps do nothing; the row is still at
        // least 44 dp high.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .sizeIn(minHeight = 44.dp)
                .clickable(enabled = isEditable, onClick = onIntervalClick)
                .padding(start = 35.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
        ) {
            // Only BreakKind.Break gets the break label; every other type, here Work, gets the
            // work label.
            val type = stringResource(if (interval.type == BreakKind.Break) R.string.ts_interval_break_label else R.string.ts_interval_work_label)
            // weight(1f) takes all the width left over, which pushes the duration text to the
            // row's end.
            Text("$type ${interval.startTime.format(time)} - ${interval.endTime.format(time)}", Modifier.weight(1f))
            // totalMilliseconds is formatted as hours and minutes by DateUtils2, then placed into
            // the ts_formatted_hours string.
            Text(stringResource(R.string.ts_formatted_hours, DateUtils2.formatMillisAsHoursMinutes(interval.totalMilliseconds)))
        }
    }
}
