/*
 * Sends claim approval actions to the expenses API: approve, decline, create-and-approve and
 * update-and-approve. Each method maps the Claim or its arguments into a request entity, calls the
 * API and unwraps the result with getOrThrow, so any failure reaches the caller as an exception.
 * After an approve, decline or update succeeds, the shared claim details cache is set to null.
 * Because this happens only once the call has returned, a failed call leaves the cache as it was.
 * Create and update also attach the claim's first document as a multipart file when that document
 * is newly added.
 */
package expenses.claims2

import app.expense.Claim
import app.expense.Document
import app.expense.ExpenseStatus
import app.expense.ItemId
import app.expense.files.ExpenseCacheStore
import app.expense.files.ExpensesApi
import app.expense.mapper.ClaimEntityMapper.claimStatusToString
import app.expense.mapper.ClaimEntityMapper.claimTypeToString
import app.expense.mapper.formatDate
import app.expense.mapper.ClaimEntityMapper.toClaimCurrencyEntity
import app.expense.mapper.ClaimEntityMapper.toClaimLineItemEntity
import app.expense.mapper.ClaimEntityMapper.toDistanceClaimItemEntity
import app.expense.mapper.ClaimEntityMapper.toLabelEntity
import app.expense.mapper.VendorMapper.toVendorEntity
import com.obvedex.expenses.data.enities.ApproveClaimRequestEntity
import com.obvedex.expenses.data.enities.CreateAndApproveClaimRequestEntity
import com.obvedex.expenses.data.enities.DeclineClaimRequestEntity
import com.obvedex.expenses.data.enities.UpdateAndApproveClaimRequestEntity
import java.io.File
import java.net.URI
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal class ClaimApprovalsRepository(
    val remoteDataSource: ExpensesApi,
    val cacheManager: ExpenseCacheStore
) {

    companion object {

        /**
         * Builds the multipart "file" part for upload. It returns null when there is no document
         * or when the document's id is not ItemId.New, meaning it already exists on the backend.
         */
        private fun createFilePart(document: Document?): MultipartBody.Part? {
            // File(URI) accepts only a file-scheme URI, so a new document's uri must point at a
            // local file or this throws IllegalArgumentException.
            val file: File? =
                if (document?.id is ItemId.New) File(URI.create(document.uri)) else null
            return if (document != null && file != null) {
                // Only an exact "application/pdf" is sent as PDF; any other mime type, for example
                // image/png, is labelled image/jpeg.
                val mediaType = (if (document.mimeType == "application/pdf") {
                    "application/pdf"
                } else {
                    "image/jpeg"
                }).toMediaType()
                val requestBody = file.asRequestBody(mediaType)
                MultipartBody.Part.createFormData("file", file.name, requestBody)
            } else null
        }
    }

    /**
     * @param eTag: String -> Verification token received with Claim data
     * @param claimId: String -> Unique identifier for the desired Claim
     */
    suspend fun approveExpense(claimId: String, eTag: String) {
        // getOrThrow runs first, so the cache is left untouched when the approval fails.
        remoteDataSource.approveClaim(claimId, ApproveClaimRequestEntity(eTag)).getOrThrow()
        cacheManager.claimDetailsCache().value = null
    }

    /**
     * Creates a new expense and approves it.
     *
     * @param claim: Claim -> Claim object with data to create
     * @return String -> Identifier of created Claim object assigned by the backend
     */
    suspend fun createAndApproveExpense(claim: Claim): String {
        // Only the first document is looked at; any further documents on the claim are ignored.
        val filePart: MultipartBody.Part? = createFilePart(claim.documents.firstOrNull())
        // purchaseDate must be set, or the !! throws before any request is made; the returned id
        // is read from the created claim in the response.
        return remoteDataSource.createAndApproveClaim(
            filePart,
            CreateAndApproveClaimRequestEntity(
                purchaserUserId = claim.user.id,
                type = claim.type.claimTypeToString(),
                purchaseDate = claim.purchaseDate!!.formatDate(),
                currency = claim.currency.toClaimCurrencyEntity(),
                lineItems = claim.lineItems?.map { it.toClaimLineItemEntity() },
                distance = claim.distanceItem?.toDistanceClaimItemEntity(),
                vendor = claim.vendor?.toVendorEntity(),
                folder = claim.label?.toLabelEntity(),
                nonReimbursable = null,
                organisationBankAccountId = claim.bankAccount?.id
            )
        ).getOrThrow().id
    }

    /**
     * @param eTag: String -> Verification token received with Claim data
     * @param claimId: String -> Unique identifier for the desired Claim
     * @param status: ExpenseStatus -> Status to assign to the Claim
     * @param declineReason: String -> Explain the reason why the claim has been declined
     */
    suspend fun declineExpense(
        claimId: String,
        eTag: String,
        status: ExpenseStatus,
        declineReason: String
    ) {
        remoteDataSource.declineClaim(
            claimId, DeclineClaimRequestEntity(
                status = status.claimStatusToString(),
                declineReason = declineReason,
                eTag = eTag
            )
        ).getOrThrow()
        cacheManager.claimDetailsCache().value = null
    }

    /**
     * Updates an expense and approves it.
     *
     * @param claim: Claim -> Claim object with data to update
     */
    suspend fun updateAndApproveExpense(claim: Claim) {
        // A claim without an id fails here with IllegalArgumentException, before the file part is
        // built or the API is called.
        val claimId: String = claim.id ?: throw IllegalArgumentException("Claim without Id")

        val filePart: MultipartBody.Part? = createFilePart(claim.documents.firstOrNull())
        // eTag and purchaseDate must both be non-null. fileId is the first document's id whether
        // that document is new or existing, and it is sent alongside the file part when there is
        // one.
        remoteDataSource.updateAndApproveClaim(
            claimId, filePart,
            UpdateAndApproveClaimRequestEntity(
                eTag = claim.eTag!!,
                purchaserUserId = claim.user.id,
                type = claim.type.claimTypeToString(),
                purchaseDate = claim.purchaseDate!!.formatDate(),
                currency = claim.currency.toClaimCurrencyEntity(),
                lineItems = claim.lineItems?.map { it.toClaimLineItemEntity() },
                fileId = claim.documents.firstOrNull()?.id?.id,
                distance = claim.distanceItem?.toDistanceClaimItemEntity(),
                vendor = claim.vendor?.toVendorEntity(),
                folder = claim.label?.toLabelEntity(),
                nonReimbursable = null,
                organisationBankAccountId = claim.bankAccount?.id,
                status = claim.status.claimStatusToString()
            )
        ).getOrThrow()
        cacheManager.claimDetailsCache().value = null
    }
}
