package expenses.claims2

// Members of ClaimsRepositoryImpl that do not build yet (saving, submitting and transcribing a claim,
// the organisation's expense settings and the labels): they need SafeApiCaller, ApiResult,
// ExpenseActionException, ExpenseOrganisationSettings and EmagApi.getLabels, which exist nowhere.
// This file stays out of the build; see README.

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.data.paging.AppUserClaimsPagingSource
import app.expense.Claim
import app.expense.ClaimOverview
import app.expense.ClaimStatus2
import app.expense.ClaimsSummary
import app.expense.Document
import app.expense.ExpenseOrganisationSettings
import app.expense.ItemId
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
import expenses.repository.ClaimsRepository
import java.io.File
import java.net.URI
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.await

internal class ClaimsRepositoryImplLeftOut(
    val legacyRemoteDataSource: EmagApi,
    val remoteDataSource: ExpensesApi,
    val fileDataSource: ReceiptFileStore,
    val overviewCache: ExpenseCacheStore,
) {
    /**
     * Fetches the expense settings for the organisation, using the cached value when present.
     *
     * @return A Result object containing the expense organisation settings.
     */
    override suspend fun getOrganisationSettings(): Result<ExpenseOrganisationSettings?> {
        // This cache name must match the one cleared after a successful settings update.
        val cache = overviewCache.cacheManager.getCache("expenses-organisation-settings")
        return getOrDoResult(cache) {
            remoteDataSource
                .getOrganisationSettings()
                .map { ExpenseOrganisationSettings(it.hasTranscriptionsEnabled) }
        }
    }

    override suspend fun uploadReceipt(organisationId: String?, refresh: Boolean): List<String> {
        val cache = overviewCache.cacheManager.getCache("labels-cache")
        return doOrGet(cache, refresh) {
            legacyRemoteDataSource.getLabels(organisationId)
        }
    }

    override suspend fun updateOrganisationSettings(updateExpensesOrganisationRequest: UpdateExpensesOrganisationRequest): Result<Unit> {
        var request =
            UpdateExpensesOrganisationRequestEntity(updateExpensesOrganisationRequest.hasTranscriptionsEnabled)
        val updateExpenseStatus = remoteDataSource.updateOrganisationSettings(request)

        // Both caches are cleared only on success, so the next read refetches the new settings. A
        // failed update leaves them as they were.
        if (updateExpenseStatus.isSuccess) {
            overviewCache.cacheManager.getCache("expenses-initial-data-entity").setValue(null)
            overviewCache.cacheManager.getCache("expenses-organisation-settings").setValue(null)
        }
        return updateExpenseStatus
    }

    override suspend fun saveModifiedClaim(claim: Claim): Claim {
        val claimDocument = claim.documents.firstOrNull()
        val photoPart = createReceiptPart(claimDocument)
        // The result of safeCall carries no value, so the lambda writes the saved claim here. It
        // is set only when the call succeeds.
        var savedClaim: ClaimEntity? = null
        val result = SafeApiCaller.safeCall {
            savedClaim = legacyRemoteDataSource.saveExpense(photoPart, claim.toClaimEntity())
        }
        return when (result) {
            is Success -> {
                // A newly uploaded PDF is copied under the id of the first file on the saved
                // claim. A later getPdfFile for that id then finds it without downloading.
                if (claimDocument != null && claimDocument.mimeType == "application/pdf" && claimDocument.id is ItemId.New && photoPart != null) {
                    fileDataSource.copyReceipt(File(URI.create(claimDocument.uri)), savedClaim!!.files[0].id)
                }
                val domainClaim = toDomainClaim(savedClaim!!)
                // Caching the saved claim lets get() with the same id return it without a request.
                overviewCache.claimDetailsCache().setValue(domainClaim)
                domainClaim
            }

            is Error -> throw ExpenseActionException(result.exception, result.errors)
        }
    }

    override suspend fun submitModifiedClaim(claim: Claim): Claim {
        val claimDocument = claim.documents.firstOrNull()
        val photoPart = createReceiptPart(claimDocument)
        var savedClaim: ClaimEntity? = null
        val result = SafeApiCaller.safeCall {
            savedClaim = legacyRemoteDataSource.submitExpense(photoPart, claim.toClaimEntity())
        }
        return when (result) {
            is Success -> {
                if (claimDocument != null && claimDocument.mimeType == "application/pdf" && claimDocument.id is ItemId.New && photoPart != null) {
                    fileDataSource.copyReceipt(File(URI.create(claimDocument.uri)), savedClaim!!.files[0].id)
                }
                val domainClaim = toDomainClaim(savedClaim!!)
                overviewCache.claimDetailsCache().setValue(domainClaim)
                domainClaim
            }

            is Error -> throw ExpenseActionException(result.exception, result.errors)
        }
    }

    override suspend fun transcribeClaim(claim: Claim) {
        val claimDocument = claim.documents.firstOrNull()
        val photoPart = createReceiptPart(claimDocument)
        var savedClaim: ClaimEntity? = null
        val result = SafeApiCaller.safeCall {
            savedClaim = legacyRemoteDataSource.transcribeDraft(photoPart, claim.toClaimEntity())
        }
        // Unlike save and submit, transcription does not update the details cache.
        if (result is Error) {
            throw ExpenseActionException(result.exception, result.errors)
        } else if (claimDocument != null && claimDocument.mimeType == "application/pdf" && claimDocument.id is ItemId.New && photoPart != null) {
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
                // Every type other than PDF is sent as image/jpeg, whatever the file actually
                // holds.
                val mimeType = if (claimDocument.mimeType == "application/pdf") {
                    "application/pdf"
                } else {
                    "image/jpeg"
                }
                val receiptRequestBody = receiptFile.asRequestBody(mimeType.toMediaType())
                photoPart = MultipartBody.Part.createFormData(
                    "receipt",
                    receiptFile.name,
                    receiptRequestBody
                )
            }
            return photoPart
        }
    }
}
