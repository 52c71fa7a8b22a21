package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.format.DateUtils2.minutesRemainder
import app.theme.ThemePalettes
import app.theme.resolveSurfaceColors
import com.obvedex.payday.R
import java.time.Duration

/**
 * Field for editing a [Duration] value broken into hours and minutes
 *
 * @param label Label shown above the fields
 * @param duration Value to show and edit
 * @param onChanged Callback fired when the duration is changed
 * @see [TimeSegmentField] for further information about individual components
 */
@Composable
fun DurationField(
    modifier: Modifier = Modifier,
    label: String,
    duration: Duration,
    onChanged: (Duration) -> Unit
) {
    Column(
        modifier = modifier.padding(vertical = 8.dp)
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(bottom = 4.dp),
            style = resolveSurfaceColors().labelStyle
        )
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Typing hours keeps the current minutes: with 2h 30m, entering "5" gives 5h 30m, and
            // empty text gives 0h 30m.
            TimeSegmentField(
                label = stringResource(R.string.xui_hours_label),
                modifier = Modifier.weight(1f),
                value = duration.toHours().toString(),
                onValueChange = {
                    onChanged(
                        Duration.ofHours(it.toLongOrNull() ?: 0)
                            .plusMinutes(duration.minutesRemainder())
                    )
                },
                validator = HoursValidator
            )
            Text(
                text = ":",
                modifier = Modifier.padding(horizontal = 4.dp)
            )
            // Minutes are added to the whole hours, and MinutesValidator caps them at 59 so they
            // never carry into hours. With 2h 30m, "45" gives 2h 45m.
            TimeSegmentField(
                label = stringResource(R.string.xui_minutes_label),
                modifier = Modifier.weight(1f),
                value = duration.minutesRemainder().toString(),
                onValueChange = {
                    onChanged(
                        Duration.ofHours(duration.toHours())
                            .plusMinutes(it.toLongOrNull() ?: 0)
                    )
                },
                validator = MinutesValidator
            )
        }
    }
}

/**
 * Field for editing the hours or minutes of a [Duration] field
 *
 * @param label Optional label for the field, also used as its content description
 * @param value Text to show and edit
 * @param onValueChange Callback fired when the text is changed
 * @param validator Method to determine if the new value is acceptable or not, default is "always"
 */
@Composable
fun TimeSegmentField(
    label: String?,
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    validator: (String) -> Boolean = AcceptAllValidator
) {
    // Remembered without a key, so the text comes from value only on first composition; later
    // value changes do not reset what the field shows.
    var fieldValue by remember {
        mutableStateOf(
            TextFieldValue(
                text = value,
                selection = TextRange.Zero
            )
        )
    }

    var hasFocus by remember { mutableStateOf(false) }
    // hasFocus is cleared once the composition that follows a focus gain is applied, so only value
    // changes arriving before then count as the first edit after focusing.
    if (hasFocus) {
        SideEffect {
            hasFocus = false
        }
    }

    OutlinedTextField(
        value = fieldValue,
        onValueChange = {
            if (validator(it.text)) {
                val previousText = it.text
                // The first change right after focus keeps the whole new text selected instead of
                // the cursor position the field reports, so the next keystroke replaces it.
                if (hasFocus) {
                    hasFocus = false
                    fieldValue = it.copy(
                        selection = TextRange(0, previousText.length)
                    )
                } else {
                    fieldValue = it
                }
                // Only text that passes the validator reaches the callback; rejected input leaves
                // both the field and the duration unchanged.
                onValueChange(previousText)
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (label != null) {
                    Modifier.semantics {
                        contentDescription = label
                    }
                } else Modifier
            )
            .onFocusChanged {
                if (it.isFocused) {
                    // Select all the text ready for new input
                    fieldValue = fieldValue.copy(
                        selection = TextRange(0, fieldValue.text.length)
                    )
                    hasFocus = true
                } else {
                    // Fill with zeros if the text is empty or "0"
                    if (fieldValue.text.isEmpty() || fieldValue.text == "0") {
                        // Only the displayed text changes here; onValueChange is not called, and
                        // DurationField already maps empty text to zero.
                        fieldValue = fieldValue.copy(text = "00")
                    }
                }
            },
        textStyle = resolveSurfaceColors().textStyle,
        label = {
            if (label != null) {
                Text(label, color = LocalContentColor.current)
            }
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        keyboardActions = KeyboardActions.Default,
        shape = MaterialTheme.shapes.small,
        colors = ThemePalettes.defaults.textFieldColors()
    )
}

/** One period's duration under its description, as the leave periods list edits it. */
@Composable
fun DurationEditor(description: String, initialDuration: Duration, onDurationChange: (Duration) -> Unit) {
    var duration by remember { mutableStateOf(initialDuration) }
    DurationField(label = description, duration = duration, onChanged = { duration = it; onDurationChange(it) })
}
