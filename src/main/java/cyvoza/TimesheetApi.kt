/*
 * Declares Retrofit endpoints for timesheets: listing pay periods and timesheets; creating,
 * submitting, reverting and deleting a timesheet; editing its timeblocks, per-day intervals and
 * notes; and the approver's list, detail, approve and decline calls. Every method sends the
 * organisation id in a request header. Most edits return the whole TimesheetDetailsEntity, so a
 * caller can replace its copy after each change. approveTimesheet, declineTimesheet and
 * deleteTimesheet return Response<Unit> and leave the status check to the caller. Paths mix v1,
 * v1.1, v2 and v2.1 prefixes, so each method fixes its own version.
 */
package cyvoza

import com.obvedex.payroll.infrastructure.data.entity.ApproverEntity
import com.obvedex.payroll.infrastructure.data.entity.timesheets.ApproveTimesheetEntity
import com.obvedex.payroll.infrastructure.data.entity.timesheets.ApproversSelectionEntity
import com.obvedex.payroll.infrastructure.data.entity.timesheets.CreateTimesheetEntity
import com.obvedex.payroll.infrastructure.data.entity.timesheets.DeclineTimesheetEntity
import com.obvedex.payroll.infrastructure.data.entity.timesheets.IntervalEntity
import com.obvedex.payroll.infrastructure.data.entity.timesheets.IntervalForCreationEntity
import com.obvedex.payroll.infrastructure.data.entity.timesheets.NoteEntity
import com.obvedex.payroll.infrastructure.data.entity.timesheets.PayPeriodEntity
import com.obvedex.payroll.infrastructure.data.entity.timesheets.RevertTimesheetRequestEntity
import com.obvedex.payroll.infrastructure.data.entity.timesheets.TeamTimesheetEntity
import com.obvedex.payroll.infrastructure.data.entity.timesheets.TimeblockEntity
import com.obvedex.payroll.infrastructure.data.entity.timesheets.TimesheetDetailsEntity
import com.obvedex.payroll.infrastructure.data.entity.timesheets.TimesheetEntity
import com.obvedex.payroll.infrastructure.data.entity.timesheets.TimesheetMetadataEntity
import com.obvedex.payroll.infrastructure.data.errors.TimesheetSubmissionException
import app.network.ErrorClass
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TimesheetApi {

    @GET("/v1/timesheets/garmelin")
    suspend fun getPayPeriods(
        @Header("X-Xero-OrganisationID") orgId: String
    ): List<PayPeriodEntity>


    /**
     * Returns a Result, like submitTimesheet, while the other calls return plain types or Response.
     */
    @POST("/v1/timesheets")
    suspend fun createTimesheet(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Body request: CreateTimesheetEntity
    ): Result<TimesheetDetailsEntity>

    /**
     * Reads a timesheet from the v2.1 path, while the edit calls use v1 or v1.1 paths, yet all of
     * them return TimesheetDetailsEntity.
     */
    @GET("/v2.1/timesheets/{timesheetId}")
    suspend fun getTimesheet(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Path("timesheetId") timesheetId: String
    ): TimesheetDetailsEntity


    /**
     * ErrorClass names TimesheetSubmissionException for this call, and the chosen approvers travel
     * as the request body.
     */
    @ErrorClass(TimesheetSubmissionException::class)
    @POST("/v1/timesheets/{timesheetId}/submit")
    suspend fun submitTimesheet(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Path("timesheetId") timesheetId: String,
        @Body selectedApprovers: ApproversSelectionEntity
    ): Result<Unit>


    //Timeblock
    @POST("/v1/timesheets/{timesheetId}/timeblocks")
    suspend fun addTimeblock(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Path("timesheetId") timesheetId: String,
        @Body timeBlock: TimeblockEntity
    ): TimesheetDetailsEntity

    /**
     * Both ids fill the path and the block is sent with PUT; for example, timesheetId t1 and
     * timeblockId b2 give /v1/timesheets/t1/timeblocks/b2.
     */
    @PUT("/v1/timesheets/{timesheetId}/timeblocks/{timeblockId}")
    suspend fun updateTimeblock(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Path("timesheetId") timesheetId: String,
        @Path("timeblockId") timeblockId: String,
        @Body timeBlock: TimeblockEntity
    ): TimesheetDetailsEntity


    /**
     * Returns Response<Unit>, while deleteTimeblock returns the timesheet details.
     */
    @DELETE("/v1/timesheets/{timesheetId}")
    suspend fun deleteTimesheet(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Path("timesheetId") timesheetId: String
    ): Response<Unit>

    @DELETE("/v1/timesheets/{timesheetId}/timeblocks/{timeblockId}")
    suspend fun deleteTimeblock(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Path("timesheetId") timesheetId: String,
        @Path("timeblockId") timeblockId: String
    ): TimesheetDetailsEntity

    @GET("/v1/timesheets/metadata")
    suspend fun getTimesheetMetadata(
        @Header("X-Xero-OrganisationID") orgId: String
    ): TimesheetMetadataEntity

    /**
     * Creation goes through the v1.1 path, while updateInterval and deleteInterval use v1 and add
     * an intervalId segment. date is a plain string placed into the path, so the caller sets its
     * format.
     */
    @POST("/v1.1/timesheets/{timesheetId}/days/{date}")
    suspend fun createInterval(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Path("timesheetId") timesheetId: String,
        @Path("date") date: String,
        @Body interval: IntervalForCreationEntity
    ): TimesheetDetailsEntity


    /**
     * Retrofit binds parameters by annotation, not position, so intervalId fills its path segment
     * even though it comes after the body.
     */
    @PUT("/v1/timesheets/{timesheetId}/days/{date}/intervals/{intervalId}")
    suspend fun updateInterval(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Path("timesheetId") timesheetId: String,
        @Path("date") date: String,
        @Body interval: IntervalEntity,
        @Path("intervalId") intervalId: String
    ): TimesheetDetailsEntity


    @DELETE("/v1/timesheets/{timesheetId}/days/{date}/intervals/{intervalId}")
    suspend fun deleteInterval(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Path("timesheetId") timesheetId: String,
        @Path("date") date: String,
        @Path("intervalId") intervalId: String
    ): TimesheetDetailsEntity

    /**
     * Both bounds are plain strings, so callers fix their format; a null end bound is left out.
     */
    @GET("/v2/timesheets")
    suspend fun getTimesheets(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Query("startDateTime") startDateTime: String,
        @Query("endDateTime") endDateTime: String?
    ): List<TimesheetEntity>


    /**
     * Lists team timesheets from the approvals path; getTeamTimesheet reads a single one from that
     * path by id.
     */
    @GET("/v1/timesheets/approvals")
    suspend fun getTeamTimesheets(@Header("X-Xero-OrganisationID") orgId: String): List<TeamTimesheetEntity>

    @GET("/v1/timesheets/approvers")
    suspend fun getTimesheetApprovers(@Header("X-Xero-OrganisationID") orgId: String): List<ApproverEntity>

    //POST /v1/timesheets/approvals/{timesheetId}/approve

    @POST("/v1/timesheets/approvals/{timesheetId}/approve")
    suspend fun approveTimesheet(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Path("timesheetId") timesheetId: String,
        @Body approveTimesheetEntity: ApproveTimesheetEntity
    ): Response<Unit>

    //POST /v1/timesheets/approvals/{timesheetId}/decline


    @POST("/v1/timesheets/approvals/{timesheetId}/decline")
    suspend fun declineTimesheet(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Path("timesheetId") timesheetId: String,
        @Body declineEntity: DeclineTimesheetEntity
    ): Response<Unit>


    @GET("/v1/timesheets/approvals/{timesheetId}")
    suspend fun getTeamTimesheet(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Path("timesheetId") timesheetId: String
    ): TimesheetDetailsEntity


    //POST /v1/timesheets/{timesheetId}/revert
    @POST("/v1/timesheets/{timesheetId}/revert")
    suspend fun revertTimesheet(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Path("timesheetId") timesheetId: String,
        @Body revertTimesheetRequest: RevertTimesheetRequestEntity
    ): TimesheetDetailsEntity


    // POST /v1/timesheets/{timesheetId}/days/{date}/note
    @POST("/v1/timesheets/{timesheetId}/days/{date}/note")
    suspend fun saveTimesheetNote(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Path("timesheetId") timesheetId: String,
        @Path("date") date: String,
        @Body note: NoteEntity
    ): TimesheetDetailsEntity

    /**
     * Same path and body as saveTimesheetNote; the only difference is the PATCH method instead of
     * POST.
     */
    @PATCH("/v1/timesheets/{timesheetId}/days/{date}/note")
    suspend fun updateTimesheetNote(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Path("timesheetId") timesheetId: String,
        @Path("date") date: String,
        @Body note: NoteEntity
    ): TimesheetDetailsEntity
}
