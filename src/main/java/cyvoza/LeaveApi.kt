/*
 * Declares Retrofit endpoints for the employee's own profile, payslips, time-off requests,
 * balances, periods and leave approvals. Every method takes the organisation id and sends it as a
 * request header, so each call is scoped to one organisation. Suspend methods with plain return
 * types hand back the parsed body. Response-typed ones let the caller read the status itself.
 * getLeaves yields a Call that the caller must execute or enqueue. Create, update, approve and
 * decline each return a LeaveDetailsEntity, so the changed request comes back in the same round
 * trip.
 */
package cyvoza

import com.obvedex.payroll.infrastructure.data.entity.ProfileEntity
import com.obvedex.payroll.infrastructure.data.entity.leave.ApproveLeaveRequestEntity
import com.obvedex.payroll.infrastructure.data.entity.leave.DeclineLeaveRequestEntity
import com.obvedex.payroll.infrastructure.data.entity.leave.LeaveApproverEntity
import com.obvedex.payroll.infrastructure.data.entity.leave.LeaveBalanceEntity
import com.obvedex.payroll.infrastructure.data.entity.leave.LeaveDetailsEntity
import com.obvedex.payroll.infrastructure.data.entity.leave.LeaveDetailsForApprovalEntity
import com.obvedex.payroll.infrastructure.data.entity.leave.LeaveEntity
import com.obvedex.payroll.infrastructure.data.entity.leave.LeavePeriodEntity
import com.obvedex.payroll.infrastructure.data.entity.leave.TeamLeaveEntity
import com.obvedex.payroll.infrastructure.data.entity.leave.UpsertLeaveRequestEntity
import com.obvedex.payroll.infrastructure.data.entity.payslips.PayslipEntity
import com.obvedex.payroll.infrastructure.data.entity.profile.PayrollProfileEntity
import java.time.LocalDate
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface LeaveApi {
    companion object {
    }

    @GET("/v1/employees/me")
    suspend fun getMyProfile(
        @Header("X-Xero-OrganisationID") orgId: String,
    ): Result<PayrollProfileEntity>

    @GET("/v1/payslips/{payslipId}")
    @Streaming
    suspend fun getPayslip(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Path("payslipId") payslipId: String,
    ): Response<ResponseBody>

    @GET("/v1/employees")
    suspend fun getEmployees(
        @Header("X-Xero-OrganisationID") orgId: String,
    ): List<ProfileEntity>

    /**
     * Offset paging through query names that differ from the parameter names: offset 20 and count
     * 10 produce /v1/payslips?start=20&pageSize=10.
     */
    @GET("/v1/payslips")
    suspend fun getPayslips(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Query("start") offset: Int,
        @Query("pageSize") count: Int,
    ): List<PayslipEntity>

    /**
     * This is the only non-suspend call in this interface, and it returns a Call instead.
     */
    @GET("/v1/timeoff")
    fun getLeaves(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Query("leaveListFilter") filterBy: String,
        @Query("today") today: LocalDate,
        @Query("sortBy") sortBy: String?,
    ): Call<List<LeaveEntity>>

    /**
     * Fetches one request by id; getLeaveApprovalDetails takes the same kind of id but reads it
     * from the approvals path.
     */
    @GET("/v1/timeoff/{leaveRequestId}")
    suspend fun getLeaveDetails(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Path("leaveRequestId") leaveRequestId: String,
    ): LeaveDetailsEntity

    /**
     * Returns Response<Unit> rather than a body, so a non-2xx status arrives as a Response to
     * check with isSuccessful instead of being thrown as an HttpException.
     */
    @DELETE("/v1/timeoff/{leaveId}")
    suspend fun deleteLeave(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Path("leaveId") leaveId: String,
    ): Response<Unit>

    @POST("/v1/timeoff")
    suspend fun createLeave(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Body request: UpsertLeaveRequestEntity
    ): LeaveDetailsEntity

    /**
     * Sends the same UpsertLeaveRequestEntity as createLeave, but POSTs it to the request's own id
     * path instead of the collection path.
     */
    @POST("/v1/timeoff/{leaveId}")
    suspend fun updateLeave(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Path("leaveId") leaveId: String,
        @Body request: UpsertLeaveRequestEntity,
    ): LeaveDetailsEntity
    
    @GET("v1/timeoff/balances")
    suspend fun getLeaveBalances(@Header("X-Xero-OrganisationID") orgId: String): List<LeaveBalanceEntity>

    /**
     * Reuses LeaveBalanceEntity as its element type, the same as getLeaveBalances.
     */
    @GET("v2/timeoff/types")
    suspend fun getLeaveTypes(@Header("X-Xero-OrganisationID") orgId: String): List<LeaveBalanceEntity>

    @GET("/v1/timeoff/periods")
    suspend fun getLeavePeriods(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Query("startDate") startDate: LocalDate,
        @Query("endDate") endDate: LocalDate
    ): List<LeavePeriodEntity>

    /**
     * The Boolean is written as the text true or false, e.g.
     * /v1/timeoff/approvals?asApprover=true.
     */
    @GET("/v1/timeoff/approvals")
    suspend fun getTeamLeaves(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Query("asApprover") asApprover: Boolean,
    ): List<TeamLeaveEntity>

    @GET("/v1/timeoff/approvals/{leaveRequestId}")
    suspend fun getLeaveApprovalDetails(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Path("leaveRequestId") leaveRequestId: String,
    ): Result<LeaveDetailsForApprovalEntity>

    @GET("/v1/timeoff/approvers")
    suspend fun getLeaveApprovers(@Header("X-Xero-OrganisationID") orgId: String): List<LeaveApproverEntity>

    @POST("/v1/timeoff/{leaveRequestId}/approve")
    suspend fun approveLeaveRequest(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Path("leaveRequestId") leaveRequestId: String,
        @Body request: ApproveLeaveRequestEntity
    ): LeaveDetailsEntity

    @POST("/v1/timeoff/{leaveRequestId}/decline")
    suspend fun declineLeaveRequest(
        @Header("X-Xero-OrganisationID") orgId: String,
        @Path("leaveRequestId") leaveRequestId: String,
        @Body request: DeclineLeaveRequestEntity

    ): LeaveDetailsEntity

}
