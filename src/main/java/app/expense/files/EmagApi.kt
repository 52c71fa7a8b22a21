/*
 * Declares the Retrofit endpoints under apiv2/emag for receipts, folders, contacts, currency
 * conversion, claims, directions, billables and the expense draft, save, submit and archive flow.
 * Suspend methods return the decoded body directly, while methods returning Call leave it to the
 * caller to execute or enqueue the request. These paths have no leading slash, so they resolve
 * against the base URL's path.
 */
package app.expense.files

import com.obvedex.expenses.data.enities.BillableEntity
import com.obvedex.expenses.data.enities.ClaimEntity
import com.obvedex.expenses.data.enities.ClaimsSummaryEntity
import com.obvedex.expenses.data.enities.ContactsResponse
import com.obvedex.expenses.data.enities.CurrencyConversionEntity
import com.obvedex.expenses.data.enities.DirectionsEntity
import com.obvedex.expenses.data.enities.InitialDataEntity
import com.obvedex.expenses.data.enities.LabelsListEntity
import com.obvedex.expenses.data.enities.UserClaimsEntity
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface EmagApi {
    /**
     * encoded = true inserts documentId as given, so slashes in it stay path separators; the raw
     * Response lets the caller check the status and stream the image bytes.
     */
    @GET("apiv2/emag/v1/receipt-image/{documentId}")
    suspend fun getReceiptImage(
        @Path(value = "documentId", encoded = true) documentId: String,
    ): Response<ResponseBody>

    @GET("apiv2/emag/v1/folders")
    fun getFolders(
        @Query("purchaserUserId") userId: String,
    ): Call<LabelsListEntity>

    @GET("apiv2/emag/v1/initialData")
    fun getInitialData(): Call<InitialDataEntity>

    /**
     * Retrofit leaves out any query parameter passed as null, so a null search, page or pageSize
     * is not sent.
     */
    @GET("apiv2/emag/v1/contacts")
    suspend fun searchContacts(
        @Query("search") searchQuery: String?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
    ): ContactsResponse

    /**
     * amount goes into the path through its string form, so 12.5 is sent as 12.5 and 100 as 100.0.
     */
    @GET("apiv2/emag/v1/currencies/conversions/{from_currency}/{to_currency}/{amount}")
    suspend fun getCurrencyConversion(
        @Path("from_currency") fromCurrency: String,
        @Path("to_currency") toCurrency: String,
        @Path("amount") amount: Double,
        @Query("date") date: String,
    ): CurrencyConversionEntity

    @GET("apiv2/emag/v3/expenses")
    fun getUserClaims(
        @Query("statusGroup") statusGroup: String,
        @Query("folderId") labelId: String?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
    ): Call<UserClaimsEntity>

    @GET("apiv2/emag/v1/directions")
    suspend fun getDirections(
        @Query("origin") originLatLong: String,
        @Query("destination") destinationLatLong: String,
    ): DirectionsEntity

    @GET("apiv2/emag/v1/billable")
    suspend fun searchBillables(
        @Query("search") searchQuery: String?,
    ): BillableEntity

    @GET("apiv2/emag/v2/expenses/{id}")
    suspend fun getExpense(
        @Path("id") id: String,
    ): ClaimEntity

    /**
     * A null receipt part is skipped, so the expense can be sent without a file; save and submit
     * below take the same two parts.
     */
    @Multipart
    @POST("apiv2/emag/v2/expenses/transcribe-draft")
    suspend fun transcribeDraft(
        @Part body: MultipartBody.Part?,
        @Part("expense") expense: ClaimEntity,
    ): ClaimEntity

    @Multipart
    @POST("apiv2/emag/v2/expenses/save")
    suspend fun saveExpense(
        @Part body: MultipartBody.Part?,
        @Part("expense") expense: ClaimEntity,
    ): ClaimEntity

    @Multipart
    @POST("apiv2/emag/v2/expenses/submit")
    suspend fun submitExpense(
        @Part body: MultipartBody.Part?,
        @Part("expense") expense: ClaimEntity,
    ): ClaimEntity

    /**
     * A null eTag is left out of the form body.
     */
    @FormUrlEncoded
    @POST("apiv2/emag/v2/expenses/archive/{id}")
    suspend fun archiveExpense(
        @Path("id") expenseId: String,
        @Field("eTag") eTag: String?,
    ): ClaimEntity

    @GET("apiv2/emag/v3/summary")
    fun getClaimsSummary(): Call<ClaimsSummaryEntity>
}
