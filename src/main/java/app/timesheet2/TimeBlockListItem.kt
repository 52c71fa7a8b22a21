/*
 * Renders one timesheet day as a TimeBlockEntry in a lazy list. The add button sends AddTimeblock
 * for the day's date, and tapping a timeblock goes through a TimeBlockDetailsHandler that sends an
 * edit navigation for the same day. Blocks are editable only when the item is selected.
 */
package app.timesheet2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.domain.model.TimesheetDay
import app.timesheet.ui.ItemPosition
import app.timesheet.ui.TimeBlockEntry
import app.timesheet3.AddTimeblock
import app.timesheet3.TimeblockNavigation

class TimeBlockListItem(
    private val timesheet: TimesheetDay,
    private val state: ItemPosition,
    private val selected: Boolean,
    private val onSelect: (navigation: TimeblockNavigation) -> Unit,
) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        // timesheet must be a WithTimeBlocks day; any other TimesheetDay type throws
        // ClassCastException here.
        TimeBlockEntry(
            entry = timesheet as TimesheetDay.WithTimeBlocks,
            backgroundType = state,
            onAddTimeBlockClick = { onSelect(AddTimeblock(timesheet.date)) },
            onTimeBlockClick = TimeBlockDetailsHandler(
                onSelect = onSelect,
                clock = timesheet,
            ),
            isEditable = selected,
        )
    }
}
