/*
 * Serves expense claims by combining a legacy API, a newer API, a local receipt file store and
 * named in-memory caches. Reads check a cache or local file first and go to the network only on a
 * miss or forced refresh. Save and submit upload the claim's first document as a multipart part
 * when it is new, then replace the single cached claim detail with the server's copy. Save, submit
 * and transcribe also copy a newly uploaded PDF into local storage under the server's file id.
 * Failures are rethrown as NetworkException or ExpenseActionException.
 */
package expenses.claims2

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.data.paging.AppUserClaimsPagingSource
import app.expense.Claim
import app.expense.ClaimOverview
import app.expense.ClaimStatus2
import app.expense.ClaimsSummary
import app.expense.ExpenseOrganisationSettings
import app.expense.Document
import app.expense.ItemId
import app.expense.Label
import app.expense.fromString
import app.expense.files.EmagApi
import app.expense.files.ExpenseCacheStore
import app.expense.files.ExpensesApi
import app.expense.files.ReceiptFileStore
import app.expense.mapper.toClaimEntity
import app.expense.mapper.toDomainClaim
import cache.doOrGet
import cache.getOrDoResult
import com.obvedex.expenses.data.enities.ClaimEntity
import com.obvedex.expenses.data.enities.UpdateExpensesOrganisationRequestEntity
import com.obvedex.expenses.domain.exceptions.ExpenseActionException
import com.obvedex.expenses.domain.exceptions.NetworkException
import expenses.domain.UpdateExpensesOrganisationRequest
import expenses.network.ApiResult.Error
import expenses.network.ApiResult.Success
import expenses.network.SafeApiCaller
import java.io.File
import java.net.URI
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.await

/**
 * The legacy API handles claims, summaries, labels and receipts, while the newer API is used only
 * for organisation settings.
 */
class ClaimsRepositoryImpl(
    val legacyRemoteDataSource: EmagApi,
    val remoteDataSource: ExpensesApi,
    val fileDataSource: ReceiptFileStore,
    val overviewCache: ExpenseCacheStore,
) {
    fun pageExpenses(
        claimStatus: ClaimStatus2,
        approverId: String?,
        existingPageSize: Int?,
    ): Pager<Int, ClaimOverview> {
        // Each status gets its own lookup cache, created on first use and reused by every later
        // Pager for that status. Locale.ROOT keeps the lowercased cache name the same on every
        // device locale.
        val lookupCache = overviewCache.lookupsById.getOrPut(claimStatus) {
            val status = claimStatus.name.lowercase(Locale.ROOT)
            overviewCache.cacheManager.getOrCreate("claim-overviews-$status")
        }
        // Page size defaults to 25. Prefetch equals page size, so the next page loads one page
        // before the end. The first load is always 50 items, whatever page size is passed.
        val pageSize = existingPageSize ?: 25
        val config = PagingConfig(
            pageSize = pageSize,
            prefetchDistance = pageSize,
            initialLoadSize = 50,
        )
        // The lambda builds a new paging source for each generation the Pager starts, and all of
        // them share the same lookup cache.
        return Pager(config) {
            AppUserClaimsPagingSource(claimStatus, approverId, legacyRemoteDataSource, lookupCache)
        }
    }

    suspend fun get(
        id: String,
        refresh: Boolean,
    ): Claim {
        // The detail cache holds one claim. It is returned only when no refresh is asked for and
        // its id matches, so asking for a different id always goes to the network and replaces the
        // cached claim.
        val cache = overviewCache.claimDetailsCache()
        val claim = cache.value
        if (!refresh && claim != null && claim.id == id) {
            return claim
        }
        try {
            val result = legacyRemoteDataSource.getExpense(id)
            val mappedResult = result.toDomainClaim()
            overviewCache.claimDetailsCache().value = mappedResult
            return mappedResult
        } catch (ex: Exception) {
            // Mapping errors are caught here too, so they also surface as NetworkException.
            throw NetworkException(ex.message, ex)
        }
    }

    suspend fun getSummary(): ClaimsSummary {
        // Unlike get, failures here are not wrapped and reach the caller as thrown by await.
        val claimsSummary = legacyRemoteDataSource.getClaimsSummary().await()
        return ClaimsSummary(
            submittedTotal = claimsSummary.submittedTotal,
            approvedTotal = claimsSummary.approvedTotal,
        )
    }

    /** The user's labels (the API's folders), from the cache unless [refresh] is set. */
    suspend fun getLabels(organisationId: String?, refresh: Boolean): List<Label> {
        val cache = overviewCache.cacheManager.getOrCreate<List<Label>>("labels-cache")
        return doOrGet(cache, refresh) {
            // If the fetch runs with a null organisationId, the !! throws NullPointerException.
            legacyRemoteDataSource.getFolders(organisationId!!).await().items.map { Label(fromString(it.id), it.name) }
        }
    }

    suspend fun getPdfFile(receiptId: String): File {
        try {
            // A receipt already on disk is returned without any network call.
            val existingFile = fileDataSource.findReceipt(receiptId)
            if (existingFile != null) {
                return existingFile
            }
            val response = legacyRemoteDataSource.getReceiptImage(receiptId)
            if (!response.isSuccessful) {
                // This exception is caught by the catch below and wrapped in a second
                // NetworkException that carries the same message.
                throw NetworkException(response.raw().message, Exception())
            }
            // A successful response with no body fails on !!, and the catch below wraps that
            // failure as well.
            return fileDataSource.saveReceipt(response.body()!!.byteStream(), receiptId)
        } catch (ex: Exception) {
            throw NetworkException(ex.message, ex)
        }
    }

    suspend fun deleteExpense(id: String, updateCachedClaimId: String?) {
        try {
            legacyRemoteDataSource.archiveExpense(id, updateCachedClaimId)
            // The cache is cleared whichever claim it held. If archiving throws, this line never
            // runs and the cache is left as it was.
            overviewCache.claimDetailsCache().value = null
        } catch (ex: Exception) {
            throw NetworkException(ex.message, ex)
        }
    }

    suspend fun saveModifiedClaim(claim: Claim): Claim {
        val claimDocument = claim.documents.firstOrNull()
        val photoPart = createReceiptPart(claimDocument)
        var savedClaim: ClaimEntity? = null
        // safeCall returns only a result, so the saved entity is captured through the outer var.
        val result = SafeApiCaller.safeCall {
            savedClaim = legacyRemoteDataSource.saveExpense(photoPart, claim.toClaimEntity())
        }
        return when (result) {
            is Success -> {
                // The copy happens only for a new PDF that was actually uploaded. It is stored
                // under the id of the server's first file, so it does not need to be downloaded
                // again later.
                if (claimDocument != null && claimDocument.mimeType == "application/pdf" && claimDocument.id is ItemId.New && photoPart != null) {
                    fileDataSource.copyReceipt(File(URI.create(claimDocument.uri)), savedClaim!!.files[0].id)
                }
                // This assumes a Success result means saveExpense returned and savedClaim was set.
                val domainClaim = savedClaim!!.toDomainClaim()
                overviewCache.claimDetailsCache().value = domainClaim
                domainClaim
            }

            is Error -> throw ExpenseActionException(result.exception, result.errors)
        }
    }

    suspend fun submitModifiedClaim(claim: Claim): Claim {
        val claimDocument = claim.documents.firstOrNull()
        val photoPart = createReceiptPart(claimDocument)
        var savedClaim: ClaimEntity? = null
        val result = SafeApiCaller.safeCall {
            // Same flow as saveModifiedClaim, except the claim is submitted rather than saved.
            savedClaim = legacyRemoteDataSource.submitExpense(photoPart, claim.toClaimEntity())
        }
        return when (result) {
            is Success -> {
                if (claimDocument != null && claimDocument.mimeType == "application/pdf" && claimDocument.id is ItemId.New && photoPart != null) {
                    fileDataSource.copyReceipt(File(URI.create(claimDocument.uri)), savedClaim!!.files[0].id)
                }
                val domainClaim = savedClaim!!.toDomainClaim()
                overviewCache.claimDetailsCache().value = domainClaim
                domainClaim
            }

            is Error -> throw ExpenseActionException(result.exception, result.errors)
        }
    }

    suspend fun transcribeClaim(claim: Claim) {
        val claimDocument = claim.documents.firstOrNull()
        val photoPart = createReceiptPart(claimDocument)
        var savedClaim: ClaimEntity? = null
        // Unlike save and submit, transcribing returns nothing and leaves the cached claim detail
        // unchanged.
        val result = SafeApiCaller.safeCall {
            savedClaim = legacyRemoteDataSource.transcribeDraft(photoPart, claim.toClaimEntity())
        }
        if (result is Error) {
            throw ExpenseActionException(result.exception, result.errors)
        } else if (claimDocument != null && claimDocument.mimeType == "application/pdf" && claimDocument.id is ItemId.New && photoPart != null) {
            // The PDF copy follows the same rule as in save and submit.
            fileDataSource.copyReceipt(File(URI.create(claimDocument.uri)), savedClaim!!.files[0].id)
        }
    }

    companion object {
        // Builds the "receipt" form part for a newly attached document; null when there is nothing to upload.
        private fun createReceiptPart(claimDocument: Document?): MultipartBody.Part? {
            var photoPart: MultipartBody.Part? = null
            val receiptFile =
                if (claimDocument?.id is ItemId.New) File(URI.create(claimDocument.uri)) else null
            if (claimDocument != null && receiptFile != null) {
                // Any type other than PDF is declared image/jpeg, so a document marked image/png
                // is still sent as image/jpeg.
                val mimeType = if (claimDocument.mimeType == "application/pdf") {
                    "application/pdf"
                } else {
                    "image/jpeg"
                }
                val receiptRequestBody = receiptFile.asRequestBody(mimeType.toMediaType())
                // The form field is always named "receipt", and the upload filename is the local
                // file's name.
                photoPart = MultipartBody.Part.createFormData(
                    "receipt",
                    receiptFile.name,
                    receiptRequestBody
                )
            }
            return photoPart
        }
    }

    /**
     * Fetches the expense settings for the organisation, using the cached value when present.
     *
     * @return A Result object containing the expense organisation settings.
     */
    suspend fun getOrganisationSettings(): Result<ExpenseOrganisationSettings> {
        val cache = overviewCache.cacheManager.getOrCreate<ExpenseOrganisationSettings>("expenses-organisation-settings")
        // The mapping keeps only the transcription flag from the remote response.
        return cache.getOrDoResult {
            remoteDataSource
                .getOrganisationSettings()
                .map { ExpenseOrganisationSettings(it.hasTranscriptionsEnabled) }
        }
    }

    suspend fun updateOrganisationSettings(updateExpensesOrganisationRequest: UpdateExpensesOrganisationRequest): Result<Unit> {
        var request =
            UpdateExpensesOrganisationRequestEntity(updateExpensesOrganisationRequest.hasTranscriptionsEnabled)
        val updateExpenseStatus = remoteDataSource.updateOrganisationSettings(request)

        // On success, both this settings cache and the initial-data cache are cleared, so the next
        // getOrganisationSettings fetches again. On failure, cached values stay, and the remote
        // Result is returned unchanged either way.
        if (updateExpenseStatus.isSuccess) {
            overviewCache.cacheManager.getOrCreate<Any>("expenses-initial-data-entity").value = null
            overviewCache.cacheManager.getOrCreate<Any>("expenses-organisation-settings").value = null
        }
        return updateExpenseStatus
    }
}
