/*
 * Builds the first view state for a new timeblock from timesheet metadata alone, without loading a
 * timeblock. If metadata fails to load, categories are hidden and no earnings rate is preselected.
 */
package app.ui2

import app.async.AsyncState
import app.dates.DateFormatter
import com.obvedex.timesheets.ui.timeblocks.TimeblockDetailsViewModel
import kotlinx.coroutines.CoroutineScope

internal final class InitNewTimeblockCoroutine(private val model: TimeblockDetailsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val metadata = model.timesheetRepository.getMetadata().getOrNull()
        val formattedDate = DateFormatter.formatDate(model.date, false)
        val okToShowCategories = metadata?.torleTixOptions.orEmpty().isNotEmpty()
        // Preselects the first employee earnings rate, or null when that list is empty or missing.
        val selectedEarningsRate = metadata?.employeeEarningsRates?.firstOrNull()
        val state = TimeblockDetailsViewState(formattedDate, null, okToShowCategories, selectedEarningsRate, null, null, null, false)
        model.setState(AsyncState.success(state))
    }
}
