/*
 * Draws one timesheet day as a list card. A DayStatus header comes first, then one row per
 * interval or time block, and for interval days a note row if there is a note. The caller passes
 * the ItemPosition, which picks the background modifier and decides which dividers are drawn, so
 * neighbouring days read as one block. Clicks go back to the caller through the lambdas, and
 * isEditable is passed down to every row.
 */
package app.timesheet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.domain.model.Interval
import app.domain.model.TimeblockDetails
import app.domain.model.TimesheetDay
import app.featureflags.FeatureManager
import app.format.toLocalDate2
import app.timesheet2.DayStatus
import app.timesheet2.EntryStatus
import app.timesheet2.IntervalRow
import app.timesheet2.NoteButton
import app.timesheet2.TimeBlockRow
import com.obvedex.payroll.infrastructure.data.errors.TimesheetValidationIssue
import feature.flags.FeatureFlags
import java.time.LocalDate

@Composable
fun DayEntry(
    entry: TimesheetDay.WithIntervals,
    backgroundType: ItemPosition,
    onAddIntervalClick: (Boolean, Boolean) -> Unit,
    onIntervalClick: (Interval) -> Unit,
    onNoteClick: () -> Unit,
    isEditable: Boolean,
    validationIssues: List<TimesheetValidationIssue>?,
) {
    // ItemBackgroundModifier(backgroundType) returns a function that is applied to the already
    // padded modifier.
    Column(
        modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .let { ItemBackgroundModifier(backgroundType)(it) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Any validation issue wins: a day with intervals and one issue shows Error. A null list
        // and an empty list both count as no issues.
        val status =
            when {
                !validationIssues.isNullOrEmpty() -> EntryStatus.Error
                entry.intervals.isEmpty() -> EntryStatus.Empty
                else -> EntryStatus.Filled
            }

        // The flag is read on every recomposition. With a limit of 3, a day with 2 intervals can
        // still add one, and a day with 3 cannot.
        val maxIntervals = FeatureManager.getLong(FeatureFlags.maxIntervalsMultishift)
        val canAdd = isEditable && entry.intervals.size < maxIntervals

        val canAddMore: Boolean = canAdd
        // A note turns enabled off. An editable day at its limit with no note still gets a
        // clickable header, with canAddMore false.
        val enabled: Boolean = isEditable && entry.note.isEmpty()

        // isToday also needs isEditable, so a read-only day never shows as today. The header is
        // clickable if either flag holds, and the caller receives both flags.
        DayStatus(
            dayStatusType = status,
            date = entry.date,
            isToday = toLocalDate2(entry.date).isEqual(LocalDate.now()) && isEditable,
            totalMillis = entry.intervalsTotalMilliseconds,
            hasDetails = entry.intervals.isNotEmpty(),
            issues = entry.validationIssues,
            onClick = if (canAdd || enabled) ({ onAddIntervalClick(canAddMore, enabled) }) else null,
        )

        // Bottom and Single items only get a divider under the header when there are rows below it.
        if (backgroundType == ItemPosition.Top || backgroundType == ItemPosition.Middle || entry.intervals.isNotEmpty()) {
            Divider(startIndent = 13.dp)
        }

        entry.intervals.forEachIndexed { index: Int, interval ->
            val isLast: Boolean = index == entry.intervals.lastIndex
            IntervalRow(
                interval = interval,
                onIntervalClick = { onIntervalClick(interval) },
                isEditable = isEditable,
            )
            // The last row of a Bottom or Single day gets no divider, which leaves the card's last
            // edge without a line.
            if (backgroundType == ItemPosition.Top || backgroundType == ItemPosition.Middle || !isLast) {
                Divider(startIndent = 35.dp)
            }
        }

        // The note row always ends with a divider, even on a Bottom day.
        if (entry.note.isNotEmpty()) {
            NoteButton(
                note = entry.note,
                disabled = !isEditable,
                onClick = onNoteClick,
            )
            Divider(startIndent = 13.dp)
        }
    }
}

/**
 * Uses the same layout and divider rules as DayEntry, for days made of time blocks, with no note
 * and a single add callback.
 */
@Composable
fun TimeBlockEntry(
    entry: TimesheetDay.WithTimeBlocks,
    backgroundType: ItemPosition,
    onAddTimeBlockClick: () -> Unit,
    onTimeBlockClick: (TimeblockDetails) -> Unit,
    isEditable: Boolean,
) {
    Column(
        modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .let { ItemBackgroundModifier(backgroundType)(it) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only Empty or Filled is possible here, so time block days never show Error.
        val status =
            when {
                entry.timeblocks.isEmpty() -> EntryStatus.Empty
                else -> EntryStatus.Filled
            }

        // The total is summed from the blocks. takeIf on the Column scope gives null when not
        // editable, so the header then has no onClick.
        DayStatus(
            dayStatusType = status,
            date = entry.date,
            isToday = toLocalDate2(entry.date).isEqual(LocalDate.now()) && isEditable,
            totalMillis = entry.timeblocks.sumOf { it.totalMilliseconds },
            hasDetails = entry.timeblocks.isNotEmpty(),
            issues = null,
            onClick = takeIf { isEditable }?.let { onAddTimeBlockClick },
        )

        if (backgroundType == ItemPosition.Top ||
            backgroundType == ItemPosition.Middle ||
            entry.timeblocks.isNotEmpty()
        ) {
            Divider(startIndent = 13.dp)
        }

        entry.timeblocks.forEachIndexed { index: Int, timeblock ->
            val isLast = index == entry.timeblocks.lastIndex

            TimeBlockRow(
                timeBlock = timeblock,
                enabled = isEditable,
                onClick = { onTimeBlockClick(timeblock) },
            )

            if (backgroundType == ItemPosition.Top ||
                backgroundType == ItemPosition.Middle ||
                !isLast
            ) {
                Divider(startIndent = 35.dp)
            }
        }
    }
}
