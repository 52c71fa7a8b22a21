/*
 * Shows a clickable text field with a clock icon that displays the time in the locale's short
 * format, or empty text when the time is null. Clicking it opens a time picker seeded with the
 * current time. The result passes through NullableTimeCallback, so onChanged fires only for a
 * non-null time.
 */
package app.schedule.ui

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.SupportingTextField
import app.ui.showTimePicker
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@Composable
internal fun TimePickerField(
    @StringRes labelRes: Int,
    time: LocalTime? = null,
    onChanged: (LocalTime) -> Unit,
    supportingText: String? = null,
    modifier: Modifier = Modifier
) {
    // Requires the composition to be hosted by an AppCompatActivity, whose fragment manager hosts
    // the picker.
    val fragmentManager = (LocalContext.current as AppCompatActivity).supportFragmentManager
    SupportingTextField(
        stringResource(labelRes),
        modifier,
        time?.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)) ?: "",
        IntervalLambdas.clockIconLambda,
        supportingText = supportingText,
        onClick = {
            showTimePicker(fragmentManager, time, onTimePicked = NullableTimeCallback(onChanged))
        }
    )
}
