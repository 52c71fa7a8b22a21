/*
 * Declares the Retrofit endpoints under /v1/expenses for users and roles, approvals, submitters,
 * organisation settings and setup, charts of accounts, employee bank accounts and paged expenses.
 * Every method suspends and returns a Result, so callers read success or failure from it. The
 * leading slash makes each path start at the host root, so any path in the base URL is dropped.
 */
package app.expense.files

import com.obvedex.expenses.data.enities.ApproveClaimRequestEntity
import com.obvedex.expenses.data.enities.ClaimIdEntity
import com.obvedex.expenses.data.enities.CreateAndApproveClaimRequestEntity
import com.obvedex.expenses.data.enities.DeclineClaimRequestEntity
import com.obvedex.expenses.data.enities.ExpenseChartOfAccountsEntity
import com.obvedex.expenses.data.enities.ExpenseEmployeesResponseEntity
import com.obvedex.expenses.data.enities.ExpensesOrganisationSettingsEntity
import com.obvedex.expenses.data.enities.ExpensesOrganisationSetupStatusEntity
import com.obvedex.expenses.data.enities.PagedExpenseForUserEntity
import com.obvedex.expenses.data.enities.PagedExpensesEntity
import com.obvedex.expenses.data.enities.SubmitterEntity
import com.obvedex.expenses.data.enities.UpdateAndApproveClaimRequestEntity
import com.obvedex.expenses.data.enities.UpdateExpenseChartOfAccountsRequestEntity
import com.obvedex.expenses.data.enities.UpdateExpensesBankAccountsRequestEntity
import com.obvedex.expenses.data.enities.UpdateExpensesOrganisationRequestEntity
import com.obvedex.expenses.data.enities.UpdateExpensesUserRoleRequestEntity
import com.obvedex.expenses.data.enities.UpdateMileageChartOfAccountsRequestEntity
import com.obvedex.expenses.domain.models.EmployeeBankAccount
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ExpensesApi {
    @GET("/v1/expenses/users")
    suspend fun getUsers(): Result<List<SubmitterEntity>>

    /**
     * userId fills the path segment and is URL-encoded by Retrofit, since the path is not marked
     * encoded.
     */
    @PUT("/v1/expenses/employees/{userId}/role")
    suspend fun updateUserRole(
        @Path("userId") userId: String,
        @Body request: UpdateExpensesUserRoleRequestEntity,
    ): Result<Unit>

    /**
     * Both paging values are always sent, since neither is nullable.
     */
    @GET("/v1/expenses/approvals")
    suspend fun getApprovals(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Result<PagedExpensesEntity>

    @GET("/v1/expenses/submitters")
    suspend fun getSubmitters(): Result<List<SubmitterEntity>>

    /**
     * Sends edits and approval in one multipart PUT; a null file part is skipped. It shares its
     * path with approveClaim, but the PUT method and multipart body make it a different request.
     */
    @Multipart
    @PUT("/v1/expenses/{claimId}/approve")
    suspend fun updateAndApproveClaim(
        @Path("claimId") claimId: String,
        @Part file: MultipartBody.Part?,
        @Part("expense") request: UpdateAndApproveClaimRequestEntity,
    ): Result<Unit>

    /**
     * Creates and approves a claim in one multipart POST, returning a ClaimIdEntity rather than
     * the full claim; the file part may be null.
     */
    @Multipart
    @POST("/v1/expenses/approve")
    suspend fun createAndApproveClaim(
        @Part file: MultipartBody.Part?,
        @Part("expense") request: CreateAndApproveClaimRequestEntity,
    ): Result<ClaimIdEntity>

    /**
     * Approves without changes, sending the request object as the body through the Retrofit
     * converter.
     */
    @POST("/v1/expenses/{claimId}/approve")
    suspend fun approveClaim(
        @Path("claimId") claimId: String,
        @Body request: ApproveClaimRequestEntity,
    ): Result<Unit>

    /**
     * Same path shape as approveClaim, with the decline request as the body.
     */
    @POST("/v1/expenses/{claimId}/decline")
    suspend fun declineClaim(
        @Path("claimId") claimId: String,
        @Body request: DeclineClaimRequestEntity,
    ): Result<Unit>

    @GET("/v1/expenses/organisations/setup")
    suspend fun getOrganisationSetupStatus(): Result<ExpensesOrganisationSetupStatusEntity>

    @GET("/v1/expenses/organisations/settings")
    suspend fun getOrganisationSettings(): Result<ExpensesOrganisationSettingsEntity>

    @PATCH("/v1/expenses/organisations/settings")
    suspend fun updateOrganisationSettings(
        @Body request: UpdateExpensesOrganisationRequestEntity,
    ): Result<Unit>

    @GET("/v1/expenses/employees")
    suspend fun getEmployees(): Result<ExpenseEmployeesResponseEntity>

    @GET("/v1/expenses/accounts")
    suspend fun getAccounts(): Result<ExpenseChartOfAccountsEntity>

    @PATCH("/v1/expenses/accounts/expenses")
    suspend fun updateChartOfAccounts(
        @Body request: UpdateExpenseChartOfAccountsRequestEntity,
    ): Result<Unit>

    @PUT("/v1/expenses/accounts/distance")
    suspend fun updateMileageChartOfAccounts(
        @Body request: UpdateMileageChartOfAccountsRequestEntity,
    ): Result<Unit>

    @GET("/v1/expenses/employees/{userId}/bank-accounts")
    suspend fun getEmployeeBankAccounts(
        @Path("userId") userId: String,
    ): Result<List<EmployeeBankAccount>>

    /**
     * Uses the same path as getEmployeeBankAccounts, with PUT sending the new accounts as the
     * body.
     */
    @PUT("/v1/expenses/employees/{userId}/bank-accounts")
    suspend fun updateEmployeeBankAccounts(
        @Path("userId") userId: String,
        @Body request: UpdateExpensesBankAccountsRequestEntity,
    ): Result<Unit>

    /**
     * A null userId omits that query parameter; page and pageSize are always sent.
     */
    @GET("/v1/expenses")
    suspend fun getExpenses(
        @Query("userId") userId: String?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Result<PagedExpenseForUserEntity>
}
