/*
 * PreviewScreen builds a WeekSummaries and adds up each day's work and break milliseconds. It then
 * hands the days and both totals to TimesheetScreenContent as the Scaffold content. PreviewContent
 * is a lazy-list item showing a horizontally padded SectionHeader.
 */
package app.timesheet2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import schedule.WeekSummaries

@Composable
private fun PreviewScreen() {
    val weekSummaries = WeekSummaries()
    val days = weekSummaries.days.toList()

    // Both folds start at 0, so a week with no days gives totals of zero.
    val totalWork = days.fold(0L) { sum, day ->
        sum + day.totalWorkMilliseconds
    }
    val totalBreak = days.fold(0L) { sum, day ->
        sum + day.totalBreakMilliseconds
    }
    Scaffold(
        content = TimesheetScreenContent(
            entries = days,
            worked = totalWork,
            breakTime = totalBreak
        )
    )
}

val PreviewContent: @Composable LazyItemScope.() -> Unit = {
    SectionHeader(
        Modifier
            .padding(horizontal = 16.dp)
    )
}
