/*
 * Loads a claim from ClaimsRepositoryImpl and turns it into either a transcribing claim or a
 * normal claim. execute checks the claim's type and status and picks the path. The normal path
 * builds the line items, resolving each account, tax rate and tracking values through the injected
 * repositories and converter. The total is computed last, from the finished items. The isDraft
 * flag resets identity, status and history so the result can be saved as a new draft.
 */
package expenses.domain

import app.expense.Claim
import app.expense.ExpenseClaim
import app.expense.ExpenseClaimItem
import app.expense.ExpenseStatus
import app.expense.ExpenseType2
import app.expense.ReconciliationState
import app.expense.ResourceId
import app.expense.fromString
import app.expense.fromStringWithETag
import expenses.claims2.ClaimsRepositoryImpl
import expenses.claims2.InitialDataRepository
import java.util.Date

class GetExpenseClaim(
    private val expenseSource: ConvertTrackingItemsToValues,
    private val claimWriter: CalculateExpenseClaimTotal,
    private val claimRemote: ClaimsRepositoryImpl,
    private val itemRemote: InitialDataRepository,
    private val contactRemote: InitialDataRepository
) {

    suspend fun execute(id: String, forceRefresh: Boolean, skipTranscribing: Boolean, isDraft: Boolean): ExpenseClaim {
        val claim = claimRemote.get(id, forceRefresh)
        // Only NonReimbursableState or UnspecifiedState pass; any other type throws, so
        // mapNormalExpenseClaim never meets ReimbursableState through this path.
        when (claim.type) {
            is ReconciliationState.NonReimbursableState, ReconciliationState.UnspecifiedState -> Unit
            else -> error("Claim has wrong type: ${claim.type}")
        }
        val claimStatus = claim.status
        // Deleted and Exported claims go to the transcribing path unless skipTranscribing is set,
        // in which case they are mapped as normal claims.
        val shouldTranscribe = claimStatus in listOf(ExpenseStatus.DeletedStatus, ExpenseStatus.ExportedStatus)
        return when {
            !skipTranscribing && shouldTranscribe ->
                ExpenseClaim.TranscribingExpenseClaim(
                    claim.id?.let { fromStringWithETag(it, claim.eTag) } ?: ResourceId.Undefined(),
                    claim.documents.getOrNull(0) ?: error("Document for transcribing does not exist"),
                    status = claimStatus,
                    spentBy = claim.user
                )
            else -> mapNormalExpenseClaim(claim, isDraft)
        }
    }

    /**
     * A null lineItems list gives an empty list, and an empty result gets one default
     * ExpenseClaimItem, so the returned list always has at least one entry. Draft items drop their
     * ids.
     */
    suspend fun mapClaimItems(claim: Claim, isDraft: Boolean): List<ExpenseClaimItem> =
        (claim.lineItems?.map {
            ExpenseClaimItem(
                id = if (isDraft) ResourceId.Undefined() else fromString(it.id),
                amount = it.total,
                description = it.description,
                expenseAccount = it.accountId?.let { acc -> itemRemote.fetchExpenseSummary(acc) },
                taxRate = it.taxTypeCode?.let { type -> contactRemote.fetchOrganisationSetup(type) },
                billTo = it.billTo,
                trackingCategories = expenseSource.execute(it.trackingItems))
        } ?: emptyList()).toMutableList()
            .apply { if (isEmpty()) add(ExpenseClaimItem()) }

    suspend fun mapNormalExpenseClaim(claim: Claim, isDraft: Boolean): ExpenseClaim.NormalExpenseClaim {
        val normal = ExpenseClaim.NormalExpenseClaim(
            id = if (claim.id == null || isDraft) ResourceId.Undefined() else fromStringWithETag(claim.id, claim.eTag),
            purchaseDate = if (isDraft) Date() else claim.purchaseDate ?: Date(),
            spentBy = claim.user,
            type = when (claim.type) {
                is ReconciliationState.NonReimbursableState -> ExpenseType2.NonReimbursable(claim.bankAccount, claim.vendor, claim.type.isReconciled)
                ReconciliationState.ReimbursableState -> TODO()
                // UnspecifiedState is mapped as reimbursable, keeping only the vendor.
                ReconciliationState.UnspecifiedState -> ExpenseType2.Reimbursable(claim.vendor)
                is ReconciliationState.UnknownReconciliationState -> error("Unknown claim type")
            },
            currency = claim.currency,
            items = mapClaimItems(claim, isDraft),
            label = claim.label,
            status = if (isDraft) ExpenseStatus.DraftStatus else claim.status,
            isTaxIncluded = claim.lineItems?.getOrNull(0)?.isTaxIncluded ?: true,
            document = claim.documents.firstOrNull(),
            statusHistory = if (isDraft) emptyList() else claim.statusHistory
        )
        // The total is filled in after construction because it needs the mapped items, tax flag
        // and currency.
        return normal.copy(total = claimWriter.execute(normal.isTaxIncluded, normal.items, normal.currency))
    }

}
