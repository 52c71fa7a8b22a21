/*
 * Renders the start and end time pickers for an interval, followed by one text line about its
 * duration. Both the text and its color are chosen from DurationDetails.validity. Invalid replaces
 * the duration with an error string and uses red. Warning and Valid show the formatted duration in
 * a muted or a normal color. Each color has its own dark-theme and light-theme choice. Times and
 * changes pass straight through to the caller, which owns the state.
 */
package app.schedule.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.format.DateUtils2
import app.intervals.DurationDetails
import app.intervals.IntervalValidity
import app.ui.theme.LocalDarkTheme
import app.theme.resolveSurfaceColors
import com.obvedex.payday.R
import java.time.LocalTime

@Composable
fun IntervalTimeFields(
    startTime: LocalTime?,
    endTime: LocalTime?,
    durationDetails: DurationDetails,
    onStartTimeChanged: (time: LocalTime) -> Unit,
    onEndTimeChanged: (time: LocalTime) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        // The times are nullable, so an unset start or end time reaches TimePickerField as null.
        TimePickerField(
            labelRes = R.string.ts_interval_start_time_label,
            time = startTime,
            onChanged = onStartTimeChanged,
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
        )
        TimePickerField(
            labelRes = R.string.ts_interval_end_time_label,
            time = endTime,
            onChanged = onEndTimeChanged,
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
        )
        val durationValidity = durationDetails.validity
        val duration = durationDetails.duration
        // Only Invalid hides the number; Warning still shows it. For example, a duration of
        // 5,400,000 ms (90 minutes) is run through formatMillisAsHoursMinutes and inserted into
        // the label string.
        val durationText =
            if (durationValidity ==
                app.intervals.IntervalValidity
                    .Invalid
            ) {
                stringResource(R.string.ts_interval_duration_invalid)
            } else {
                val hm = DateUtils2.formatMillisAsHoursMinutes(duration)
                stringResource(R.string.ts_interval_duration_label, hm)
            }
        // This when is used as an expression with no else branch, so it must cover every
        // IntervalValidity value. Adding a new value would stop compilation here until a branch
        // exists for it.
        val textColor =
            when (durationValidity) {
                app.intervals.IntervalValidity
                    .Invalid ->
                    if (LocalDarkTheme.current) {
                        colorResource(R.color.redNormalDarkMode)
                    } else {
                        colorResource(R.color.brightsRedRed)
                    }

                app.intervals.IntervalValidity
                    .Warning ->
                    if (LocalDarkTheme.current) {
                        colorResource(R.color.whiteAlpha3)
                    } else {
                        colorResource(R.color.grey5)
                    }

                app.intervals.IntervalValidity
                    .Valid ->
                    if (LocalDarkTheme.current) {
                        colorResource(R.color.white)
                    } else {
                        colorResource(R.color.grey1)
                    }
            }
        val surfaceColors = resolveSurfaceColors()
        // The style's color equals the Valid-state color for the theme. The explicit color
        // argument passed to Text below takes precedence, so textColor is what actually appears.
        val style =
            surfaceColors.textStyle.copy(
                color = (if (LocalDarkTheme.current) colorResource(R.color.white) else colorResource(R.color.grey1))
            )
        Text(
            text = durationText,
            color = textColor,
            style = style
        )
    }
}
