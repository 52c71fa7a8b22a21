/*
 * Pages timesheets backwards in time, fetching one date window per load and sorting each page by
 * end date, latest first. Each key holds the window and a count of consecutive empty pages. That
 * count sets how far the next window shifts and when paging ends. Loading only moves into the
 * past, so every page has a null previous key.
 */
package app.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.domain.model.Timesheet
import app.timesheet.mapping.toStatus
import app.timesheet.mapping.toType
import errorreporting.AppSection
import errorreporting.ErrorLogger
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import cyvoza.TimesheetApi

class TimesheetsPagingSource(
    private val orgIdProvider: suspend () -> String,
    private val remoteSource: TimesheetApi,
    private val lookbackDays: Int,
) : PagingSource<TimesheetPagingKey, Timesheet>() {
    /**
     * Step in days used instead of lookbackDays once one empty page has been seen.
     */
    private val fallbackDays: Long = 365

    override suspend fun load(params: LoadParams<TimesheetPagingKey>): LoadResult<TimesheetPagingKey, Timesheet> {
        // Called outside the try, so a failure here propagates instead of becoming
        // LoadResult.Error.
        val orgId = orgIdProvider()
        try {
            val key = params.key
            // With lookbackDays 30 and no key, the first window runs from today minus 30 with an
            // open end. Its next key spans today minus 60 to today minus 30.
            val startDate = key?.startDate ?: LocalDate.now().minusDays(lookbackDays.toLong())
            val endDate = key?.endDate

            val newTimesheets = fetchTimesheets(orgId, startDate, endDate)
                .sortedWith(EntryDescComparator())

            // Each page moves the date window further into the past; after one empty page the
            // step widens, after two consecutive empty pages paging stops.
            val continuationAttempts = key?.emptyPages ?: 0
            // If that page is empty, the following shift is 365 days: start today minus 425, end
            // today minus 395.
            val nextKey = if (continuationAttempts < 2) {
                val shiftedStartDate = startDate.minusDays(
                    if (continuationAttempts == 1) fallbackDays else lookbackDays.toLong()
                )
                val shiftedEndDate = endDate?.minusDays(
                    if (continuationAttempts == 1) fallbackDays else lookbackDays.toLong()
                )
                TimesheetPagingKey(
                    endDate = shiftedEndDate ?: startDate,
                    startDate = shiftedStartDate,
                    emptyPages = if (newTimesheets.isEmpty()) continuationAttempts + 1 else 0
                )
            } else {
                null
            }
            return LoadResult.Page(newTimesheets, null, nextKey)
        } catch (throwable: Throwable) {
            ErrorLogger.recordErrorWithMessage(
                throwable,
                AppSection.Timesheets,
                "Failed to load list of timesheets"
            )
            return LoadResult.Error(throwable)
        }
    }

    private suspend fun fetchTimesheets(
        orgId: String,
        startDate: LocalDate?,
        endDate: LocalDate?
    ): List<Timesheet> {
        // Each date is sent as midnight of that day. startDate is never null here because load
        // always supplies one.
        val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T00:00:00'")
        val newTimesheets = remoteSource.getTimesheets(
            orgId,
            startDate!!.format(dateFormatter),
            endDate?.format(dateFormatter)
        ).map {
            Timesheet(
                id = it.id,
                startDate = it.startDate,
                endDate = it.endDate,
                status = toStatus(it.status),
                accumulatedTimeblocks = it.accumulatedTimeblocks,
                type = toType(it.type)
            )
        }
        return newTimesheets
    }

    /**
     * Every page is built with a null prevKey, so this returns null and a refresh restarts from
     * the initial lookback window.
     */
    override fun getRefreshKey(state: PagingState<TimesheetPagingKey, Timesheet>): TimesheetPagingKey? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }
    }
}
