/*
 * Loads an existing timeblock for the model's timesheet, id and date, and publishes either an
 * error state or a success view state built from it. A failed load is logged under the Timesheets
 * section and ends the run. A failed metadata load is tolerated and only hides tracking
 * categories.
 */
package app.ui2

import app.async.AsyncState
import app.dates.DateFormatter
import com.obvedex.timesheets.ui.timeblocks.TimeblockDetailsViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import java.time.Duration

internal final class InitEditTimeblockCoroutine(private val model: TimeblockDetailsViewModel, private val timeblockId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val loaded = model.timeblockRepository(model.timesheetId, timeblockId, model.date)
        loaded.exceptionOrNull()?.let { error ->
            ErrorLogger.recordError(error, AppSection.Timesheets)
            model.setState(AsyncState.error(error))
        }
        // This return keeps getOrThrow below from throwing, since the error state has already been
        // published.
        if (loaded.isFailure) {
            return
        }
        val timeblock = loaded.getOrThrow()
        val formattedDate = DateFormatter.formatDate(model.date, false)
        val metadata = model.timesheetRepository.getMetadata().getOrNull()
        val okToShowCategories = metadata?.torleTixOptions.orEmpty().isNotEmpty()
        val earningsRate = timeblock.earningsRate
        val torleTix = timeblock.torleTix
        val duration = Duration.ofMillis(timeblock.totalMilliseconds)
        // canDelete is true here and invalidInputs is null, so the setter coroutines skip
        // validation until something else fills it in.
        val state = TimeblockDetailsViewState(formattedDate, null, okToShowCategories, earningsRate, torleTix, duration, null, true)
        model.setState(AsyncState.success(state))
    }
}
