/*
 * Serves team timesheets from two named caches taken from CacheManager, filling each from
 * TimesheetApi on a miss. Approve and decline first read the timesheet's details to get its
 * concurrency token, then call the API. A non-2xx answer throws HttpException; otherwise both
 * caches are emptied so the next read goes to the network. The two action classes bind a
 * repository and fixed ids into argument-less suspend functions.
 */
package app.data

import app.domain.model.PayType
import app.domain.model.TeamTimesheet
import app.domain.model.TimesheetSummary
import app.leave4.Employee
import app.model.TrackingMode
import app.timesheet.mapping.toDomain
import cache.CacheManager
import com.obvedex.payroll.infrastructure.data.entity.timesheets.ApproveTimesheetEntity
import com.obvedex.payroll.infrastructure.data.entity.timesheets.DeclineTimesheetEntity
import cyvoza.TimesheetApi

/**
 * The approver's timesheets (GET /v1/timesheets/approvals…): the team's list and one timesheet,
 * each cached until a forced load clears it, and the approve and decline calls, which send the
 * cached timesheet's concurrency token.
 */
class TimesheetsApprovalRepository(
    val remoteSource: TimesheetApi,
    cacheManager: CacheManager,
) {
    /**
     * The list cache is not keyed by organisation: once filled, getTeamTimesheets returns it for
     * any organisationId until clear() runs.
     */
    val teamTimesheetsCache = cacheManager.getOrCreate<List<TeamTimesheet>>("payroll-team-timesheets")
    val timesheetDetailsCache = cacheManager.getOrCreate<TimesheetSummary>("payroll-team-timesheet-details")

    /**
     * On a miss the entities are mapped and stored. An empty list is stored too and, being
     * non-null, is then served from the cache.
     */
    suspend fun getTeamTimesheets(organisationId: String): List<TeamTimesheet> =
        teamTimesheetsCache.value ?: remoteSource.getTeamTimesheets(organisationId).map {
            TeamTimesheet(
                id = it.id,
                status = it.status,
                startDate = it.startDate,
                endDate = it.endDate,
                accumulatedTimeblocks = it.accumulatedTimeblocks,
                concurrencyToken = it.concurrencyToken,
                employee = Employee(it.employee.givenName, it.employee.familyName),
                type = when (it.type) {
                    // The when has no else branch, so a TrackingMode constant without a branch
                    // here stops the build until it is mapped.
                    TrackingMode.SEB -> PayType.SEB
                    TrackingMode.DURATION -> PayType.DURATION
                },
            )
        }.also { teamTimesheetsCache.value = it }

    /** One team timesheet in full; the cached one unless [refresh] or another id is asked for. */
    suspend fun getApprovalTimesheet(organizationId: String, timesheetId: String, refresh: Boolean): TimesheetSummary =
        timesheetDetailsCache.value?.takeIf { !refresh && it.id == timesheetId }
            ?: toDomain(remoteSource.getTeamTimesheet(organizationId, timesheetId)).also { timesheetDetailsCache.value = it }

    /**
     * Reuses the cached details when they hold this id, so the token sent is the one seen when the
     * timesheet was last loaded, and no extra request is made.
     */
    suspend fun approveTimesheet(organisationId: String, timesheetId: String) {
        val token = getApprovalTimesheet(organisationId, timesheetId, refresh = false).concurrencyToken.toLong()
        // check() throws before clear(), so a rejected approval leaves both caches as they were.
        remoteSource.approveTimesheet(organisationId, timesheetId, ApproveTimesheetEntity(token)).check()
        clear()
    }

    /**
     * Works like approveTimesheet, with the decline message sent alongside the same token.
     */
    suspend fun declineTimesheet(organisationId: String, timesheetId: String, message: String) {
        val token = getApprovalTimesheet(organisationId, timesheetId, refresh = false).concurrencyToken.toLong()
        remoteSource.declineTimesheet(organisationId, timesheetId, DeclineTimesheetEntity(token, message)).check()
        clear()
    }

    /** A decided timesheet leaves the team's list. */
    private fun clear() {
        // Emptying the details cache as well makes the next getApprovalTimesheet for any id fetch
        // fresh data.
        teamTimesheetsCache.value = null
        timesheetDetailsCache.value = null
    }

    /**
     * isSuccessful means a 2xx status; HttpException carries the response's code and message to
     * the caller.
     */
    private fun retrofit2.Response<Unit>.check() {
        if (!isSuccessful) throw retrofit2.HttpException(this)
    }
}

/** Loads the team's timesheets of the organisation (GetTeamTimesheets' fetch). */
class GetTeamTimesheetsAction(
    private val repository: TimesheetsApprovalRepository,
    private val organisationId: String,
) : suspend () -> List<TeamTimesheet> {
    /**
     * Each invocation asks the repository, so the cached list is returned until an approve or
     * decline clears it.
     */
    override suspend fun invoke(): List<TeamTimesheet> = repository.getTeamTimesheets(organisationId)
}

/** Approves one timesheet (ApproveTimesheet's call). */
class ApproveTimesheetAction(
    private val repository: TimesheetsApprovalRepository,
    private val organisationId: String,
    private val timesheetId: String,
) : suspend () -> Unit {
    /**
     * Failures propagate as thrown by approveTimesheet, including HttpException on a non-2xx
     * answer.
     */
    override suspend fun invoke() = repository.approveTimesheet(organisationId, timesheetId)
}
