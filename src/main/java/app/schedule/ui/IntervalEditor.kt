/*
 * Lays out the editing form for one interval in a vertical column: a break-kind selector, start
 * and end time fields with a duration line, then a save/delete bar and bottom spacing. It keeps no
 * state of its own. Every shown value comes from the IntervalDetails passed in, and every edit
 * goes out through a callback. The caller must recompose with updated details before a change
 * becomes visible.
 */
package app.schedule.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.intervals.IntervalDetails
import app.model.BreakKind
import timesheet.confirm.SaveDeleteBar
import java.time.LocalTime

@Composable
fun IntervalEditor(
    modifier: Modifier = Modifier,
    interval: IntervalDetails,
    onIntervalTypeSelected: (type: BreakKind) -> Unit,
    onStartTimeSet: (time: LocalTime) -> Unit,
    onEndTimeSet: (time: LocalTime) -> Unit,
    onSave: () -> Unit,
    onDelete: () -> Unit
) {
    Column(
        modifier = modifier,
    ) {
        IntervalTypeSelector(
            selectedType = interval.type,
            onClick = onIntervalTypeSelected
        )
        // Duration details are handed over as already computed on the interval; nothing here
        // derives them from the start and end times.
        IntervalTimeFields(
            modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
            startTime = interval.startTime,
            endTime = interval.endTime,
            durationDetails = interval.durationDetails,
            onStartTimeChanged = onStartTimeSet,
            onEndTimeChanged = onEndTimeSet,
        )
        // The bar's enabled flag comes from interval.canDelete, not from any save-related property
        // of the interval.
        SaveDeleteBar(
            onSave = onSave,
            onDelete = onDelete,
            modifier = Modifier.padding(start = 16.dp, top = 40.dp, end = 16.dp),
            enabled = interval.canDelete
        )
        // Leaves 24dp of empty space below the bar so the column does not end flush against it.
        Spacer(Modifier.height(24.dp))
    }
}
