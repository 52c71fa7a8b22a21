package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obvedex.payday.R
import leave.editor.ValueTextField
import java.time.Duration

/** One period's hours and minutes away, under its description; each edit reports the new duration. */
@Composable
fun DurationEditor(description: String, initialDuration: Duration, onDurationChange: (Duration) -> Unit) {
    var hours by remember { mutableStateOf(initialDuration.toHours()) }
    var minutes by remember { mutableStateOf(initialDuration.toMinutes() % 60) }
    Column(Modifier.padding(vertical = 8.dp)) {
        Text(description)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ValueTextField(
                label = stringResource(R.string.l_leave_hours_label),
                modifier = Modifier.weight(1f),
                value = "$hours",
                onValueChanged = {
                    hours = it.toLongOrNull() ?: 0
                    onDurationChange(Duration.ofHours(hours).plusMinutes(minutes))
                },
                isValid = { it.isEmpty() || it.toLongOrNull() in 0L..24L },
            )
            ValueTextField(
                label = null,
                modifier = Modifier.weight(1f),
                value = "%02d".format(minutes),
                onValueChanged = {
                    minutes = it.toLongOrNull() ?: 0
                    onDurationChange(Duration.ofHours(hours).plusMinutes(minutes))
                },
                isValid = { it.isEmpty() || it.toLongOrNull() in 0L..59L },
            )
        }
    }
}
