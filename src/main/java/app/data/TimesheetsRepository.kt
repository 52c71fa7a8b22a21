/*
 * Reads and changes timesheets through the remote API and keeps results in named caches taken from
 * the cache manager. Most write methods pass the timesheet the server returns to
 * cacheTimesheetDetails, so timesheetDetailsCache always holds the latest copy of whichever
 * timesheet was touched last. getTimesheetDetailsChanges exposes that cache as a flow, which is
 * why writes to any timesheet reach its readers. Pay periods and metadata are read from the API
 * once and then served from their caches while a value is present.
 */
package app.data

import app.domain.model.DateRange
import app.domain.model.IdNamePair
import app.domain.model.Interval
import app.domain.model.Timeblock
import app.domain.model.TimesheetMetadata
import app.domain.model.TimesheetSummary
import app.domain.model.TrackingMode
import app.leave4.Approver
import app.model.TrackingMode as ModelTrackingMode
import app.network.safeApiCall
import app.timesheet.mapping.toDomain
import cache.CacheManager
import cache.asFlow
import com.obvedex.payroll.infrastructure.data.entity.timesheets.ApproversSelectionEntity
import com.obvedex.payroll.infrastructure.data.entity.timesheets.CreateTimesheetEntity
import com.obvedex.payroll.infrastructure.data.entity.timesheets.IntervalEntity
import com.obvedex.payroll.infrastructure.data.entity.timesheets.RevertTimesheetRequestEntity
import com.obvedex.payroll.infrastructure.data.entity.timesheets.NoteEntity
import com.obvedex.payroll.infrastructure.data.entity.timesheets.TimesheetDetailsEntity
import com.obvedex.payroll.infrastructure.data.entity.timesheets.TimeblockEntity
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import cyvoza.TimesheetApi

class TimesheetsRepository(
    val remoteSource: TimesheetApi,
    IsettingsState: TimeblockRepository,
    cacheManager: CacheManager,
) {
    private val myTimesheetsCache =
        cacheManager.getOrCreate<List<TimesheetDetailsEntity?>>("payroll-my-timesheets")

    internal val approversCache =
        cacheManager.getOrCreate<List<Approver>>("payroll-timesheet-approvers")

    val payPeriodsCache = cacheManager.getOrCreate<List<DateRange>>("payroll-timesheet-pay-periods")
    /**
     * Holds one timesheet at a time; every fetch or cached write replaces it, whatever its id.
     */
    internal val timesheetDetailsCache =
        cacheManager.getOrCreate<TimesheetSummary>("payroll-timesheet-details")
    private val metadataCache =
        cacheManager.getOrCreate<TimesheetMetadata>("payroll-timesheet-metadata")

    /**
     * Turns the cache's nullable flow into a non-null one: each value is passed on, and a null
     * value ends collection with IllegalStateException naming the requested id. It does not
     * compare ids, so it emits whichever timesheet the cache holds.
     */
    private class TimesheetDetailsFlow(
        private val timesheetId: String,
        private val flow: Flow<TimesheetSummary?>
    ) : Flow<TimesheetSummary> {
        override suspend fun collect(collector: FlowCollector<TimesheetSummary>) {
            flow.collect(object : FlowCollector<TimesheetSummary?> {
                override suspend fun emit(value: TimesheetSummary?) {
                    collector.emit(value ?: throw IllegalStateException("There is no timesheet(id=$timesheetId) in cache"))
                }
            })
        }
    }

    /** The pay periods a timesheet can be made for, kept until a forced load resets them. */
    suspend fun getPayPeriods(employeeId: String): List<DateRange> =
        payPeriodsCache.value ?: remoteSource.getPayPeriods(employeeId).also { payPeriodsCache.value = it }

    /**
     * Maps the API entity to the domain model and replaces the cached details, so cache readers
     * see it as well as the caller.
     */
    suspend fun fetchTimesheetDetails(employeeId: String, id: String): TimesheetSummary {
        val timesheetDetails = toDomain(remoteSource.getTimesheet(employeeId, id))
        timesheetDetailsCache.value = timesheetDetails
        return timesheetDetails
    }

    fun cacheTimesheetDetails(values: TimesheetDetailsEntity): TimesheetSummary {
        val timesheetDetails = toDomain(values)
        timesheetDetailsCache.value = timesheetDetails
        return timesheetDetails
    }

    suspend fun createTimesheet(employeeId : String, start: LocalDate, end: LocalDate, trackingMode : TrackingMode): Result<String> {
        // The domain mode is mapped onto the API's enum; TIME_TRACKING is sent as SEB.
        val trackingModeEntity = when (trackingMode) {
            TrackingMode.DURATION -> ModelTrackingMode.DURATION
            TrackingMode.TIME_TRACKING -> ModelTrackingMode.SEB
        }
        val createRequest = CreateTimesheetEntity(
            startDate = start,
            endDate = end,
            trackingMode = trackingModeEntity
        )
        // On success the created timesheet becomes the cached details and only its id is returned;
        // a failed Result is passed through with the cache unchanged.
        return remoteSource.createTimesheet(employeeId, createRequest).map {
            val timesheet = cacheTimesheetDetails(it)
            timesheet.id
        }
    }

    suspend fun getTimesheetDetailsChanges(
        employeeId: String,
        timesheetId: String
    ): Flow<TimesheetSummary> {
        // The fetch runs before the flow is handed out, so the cache holds this timesheet first;
        // without it the cache could hold another timesheet, or nothing, and the flow would throw.
        safeApiCall {
            fetchTimesheetDetails(employeeId, timesheetId)
        }
        return TimesheetDetailsFlow(
            timesheetId = timesheetId, flow = timesheetDetailsCache.asFlow()
        )
    }

    suspend fun submitTimesheet(
        employeeId: String,
        timesheetId: String,
        approvers: List<String>
    ): Result<Unit> {
        // Fresh details are fetched to send the current concurrency token with the approver ids;
        // this also refreshes the cache.
        val timesheetDetails =
            safeApiCall { fetchTimesheetDetails(employeeId, timesheetId) }
        val approverValues = ApproversSelectionEntity(
            timesheetConcurrencyToken = timesheetDetails.concurrencyToken,
            approverIds = approvers
        )
        return remoteSource.submitTimesheet(employeeId, timesheetId, approverValues)
    }

    suspend fun deleteTimesheetById(employeeId: String, timesheetId: String) {
        // A response outside the successful range becomes a retrofit2 HttpException. The cache is
        // not cleared, so it may still hold the deleted timesheet.
        val response = remoteSource.deleteTimesheet(employeeId, timesheetId)
        if (!response.isSuccessful) throw retrofit2.HttpException(response)
    }

    /** Reverts a submitted timesheet to draft with the concurrency token of its cached details. */
    suspend fun revertTimesheetById(employeeId: String, timesheetId: String) {
        // The cached token is used only when the cache holds this same timesheet; otherwise the
        // details are fetched, which also replaces the cache. For example, with A cached,
        // reverting B fetches B first.
        val token = timesheetDetailsCache.value?.takeIf { it.id == timesheetId }?.concurrencyToken
            ?: fetchTimesheetDetails(employeeId, timesheetId).concurrencyToken
        // The reverted timesheet the server returns becomes the cached details.
        cacheTimesheetDetails(remoteSource.revertTimesheet(employeeId, timesheetId, RevertTimesheetRequestEntity(token)))
    }

    /**
     * requireNotNull throws IllegalArgumentException for a null timesheetId before any request is
     * sent; the updated timesheet returned is cached and returned.
     */
    suspend fun editTimesheetNote(employeeId: String, timesheetId: String?, note: String, date: java.util.Date): TimesheetSummary =
        cacheTimesheetDetails(remoteSource.updateTimesheetNote(employeeId, requireNotNull(timesheetId), noteDate(date), NoteEntity(note)))

    /** A day's first note (POST), which SubmitNote sends while loadTimesheetForDate finds none. */
    suspend fun createTimesheet(note: String, employeeId: String, timesheetId: String?, date: java.util.Date): TimesheetSummary =
        CreateNoteAction(this, note, employeeId, requireNotNull(timesheetId), date)()

    /** The day's note as the timesheet holds it now, or null while it has none. */
    suspend fun loadTimesheetForDate(employeeId: String, timesheetId: String?, date: java.util.Date): String? =
        (fetchTimesheetDetails(employeeId, requireNotNull(timesheetId)).entries
            .find { noteDate(it.date) == noteDate(date) } as? app.domain.model.TimesheetDay.WithIntervals)?.note?.ifEmpty { null }

    /** Adds a time block; the changed timesheet is cached, so the details screen shows it. */
    suspend fun createTimeblock(organisationId: String, timesheetId: String, timeblock: Timeblock): TimesheetSummary =
        cacheTimesheetDetails(remoteSource.addTimeblock(organisationId, timesheetId, timeblock.toEntity()))

    /**
     * Replaces the block with timeblockId using the given block's fields and caches the timesheet
     * the server returns.
     */
    suspend fun updateTimeblock(organisationId: String, timesheetId: String, timeblockId: String, timeblock: Timeblock): TimesheetSummary =
        cacheTimesheetDetails(remoteSource.updateTimeblock(organisationId, timesheetId, timeblockId, timeblock.toEntity()))

    /** Changes a day's interval; the changed timesheet is cached, so the details screen shows it. */
    suspend fun editInterval(organisationId: String, timesheetId: String, date: java.util.Date, interval: Interval): TimesheetSummary =
        cacheTimesheetDetails(remoteSource.updateInterval(organisationId, timesheetId, app.format.DateUtils2.formatIsoDateTime(date)!!,
            IntervalEntity(interval.id, interval.startTime, interval.endTime, interval.type, interval.totalMilliseconds, interval.isValid), interval.id))

    /** The organisation's earnings rates and tracking categories, kept once read. */
    suspend fun getTimesheetMetadata(organisationId: String): TimesheetMetadata =
        metadataCache.value ?: remoteSource.getTimesheetMetadata(organisationId).let { m ->
            TimesheetMetadata(m.employeeEarningsRates.map { IdNamePair(it.id, it.name) }, m.earningsRates.map { IdNamePair(it.id, it.name) }, m.torleTixOptions.map { IdNamePair(it.id, it.name) })
        }.also { metadataCache.value = it }

    /**
     * Builds the request body from the block's date, total milliseconds, earnings rate id and
     * torleTixId, in that constructor order.
     */
    private fun Timeblock.toEntity() = TimeblockEntity(date, totalMilliseconds, earningsRateId, torleTixId)

    /** The day as the API's paths write it (yyyy-MM-dd). */
    private fun noteDate(date: java.util.Date) = app.format.toLocalDate2(date).toString()
}
