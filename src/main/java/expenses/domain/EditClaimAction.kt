/*
 * Turns a user's claim action into repository calls followed by the matching report. execute
 * converts the NormalExpenseClaim or MileageClaim inside the action to a Claim. Save, transcribe
 * and submit go through ClaimsRepositoryImpl, and approve goes through ClaimApprovalsRepository.
 * Approvals are reported to ReportClaimApproved, first saves to ReportClaimEdited and submissions
 * to ExpenseClaimReporter, while transcription reports nothing. Each report runs only after its
 * repository call returns, so a call that throws skips the report.
 */
package expenses.domain

import app.expense.Claim
import app.expense.ClaimItem
import app.expense.DistanceClaimItem
import app.expense.ExpenseType2
import app.expense.MileageClaim
import app.expense.ExpenseClaim.NormalExpenseClaim
import app.expense.ReconciliationState
import app.expense.Recipient
import app.expense.ResourceId
import app.expense.TrackingItem
import app.expense.idOrNull
import expenses.claims2.ClaimApprovalsRepository
import expenses.claims2.ClaimsRepositoryImpl

internal class EditClaimAction(
    private val useCase: ClaimsRepositoryImpl,
    private val gateway: ClaimApprovalsRepository,
    private val publisher: ExpenseClaimReporter,
    private val notifier: ReportClaimEdited,
    private val store: ReportClaimApproved,
) {

    suspend fun execute(action: ClaimAction) {
        when (action) {
            is ClaimAction.ApproveExpenseClaim -> {
                val expense = action.expenseClaim.toClaim()
                // An Undefined id means the claim was never stored, so it is created and approved
                // in one call. The id that call returns is put on the claim before reporting, so
                // the report carries the stored id rather than null.
                if (action.expenseClaim.id is ResourceId.Undefined) {
                    val id = gateway.createAndApproveExpense(expense)
                    store.reportApproval(expense.withId(id))
                } else {
                    // A stored claim already carries its id and eTag from toClaim, so the claim
                    // reported is the same one sent.
                    gateway.updateAndApproveExpense(expense)
                    store.reportApproval(expense)
                }
            }
            is ClaimAction.ApproveMileageClaim -> {
                val claim = action.mileageClaim.toClaim()
                // This is the same create-or-update choice as for expense claims, and the mileage
                // Claim goes through the same gateway methods.
                if (action.mileageClaim.id is ResourceId.Undefined) {
                    val id = gateway.createAndApproveExpense(claim)
                    store.reportApproval(claim.withId(id))
                } else {
                    gateway.updateAndApproveExpense(claim)
                    store.reportApproval(claim)
                }
            }
            is ClaimAction.SaveExpenseClaim -> {
                val expense = action.expenseClaim.toClaim()
                // This is read before saving because only a first save of a claim is reported;
                // later saves of the same claim report nothing.
                val new = action.expenseClaim.id is ResourceId.Undefined
                useCase.saveModifiedClaim(expense).also {
                    // Reports the claim returned by saveModifiedClaim, not the one sent, together
                    // with whether its vendor has no id.
                    if (new) notifier.reportClaim(it, action.expenseClaim.hasUnsavedVendor())
                }
            }
            is ClaimAction.SaveMileageClaim -> {
                val expense = action.mileageClaim.toClaim()
                val new = action.mileageClaim.id is ResourceId.Undefined
                useCase.saveModifiedClaim(expense).also {
                    // Mileage claims carry no vendor, so the vendor flag is always false.
                    if (new) notifier.reportClaim(it, false)
                }
            }
            is ClaimAction.TranscribeExpenseClaim -> useCase.transcribeClaim(action.expenseClaim.toClaim())
            is ClaimAction.SubmitExpenseClaim -> {
                val expense = action.expenseClaim.toClaim()
                // Submissions are reported whether or not the claim was stored before.
                useCase.submitModifiedClaim(expense).also { publisher.report(it, action.expenseClaim.hasUnsavedVendor()) }
            }
            is ClaimAction.SubmitMileageClaim -> useCase.submitModifiedClaim(action.mileageClaim.toClaim()).also {
                publisher.report(it, false)
            }
        }
    }

    // True when the claim has a vendor that has no id yet.
    private fun NormalExpenseClaim.hasUnsavedVendor(): Boolean {
        val vendor = (type as? ExpenseType2.NonReimbursable)?.vendor
        // A vendor that is not a Recipient.Contact also yields true, because the safe cast gives
        // null and null counts as empty. A null vendor or a type other than NonReimbursable yields
        // false.
        return vendor != null && (vendor as? Recipient.Contact)?.id?.idOrNull().isNullOrEmpty()
    }

    /**
     * Builds a Claim whose only amount is the distance item. lineItems stays empty, type is always
     * ReimbursableState, and bank account and vendor are null. The id is null for an Undefined id,
     * and the eTag is set only for a WithETag id.
     */
    private fun MileageClaim.toClaim(): Claim = Claim(
        purchaseDate = purchaseDate,
        lineItems = emptyList(),
        user = spentBy,
        distanceItem = DistanceClaimItem(
            distanceDriven = distanceDriven,
            distanceUnit = distanceUnit,
            accountId = expenseAccount?.id,
            description = description,
            rate = rate,
            billable = billTo,
            totalIncludingTax = total,
            trackingItems = trackingCategories.map { TrackingItem(it.id, it.value?.id) }
        ),
        id = if (id is ResourceId.Undefined) null else id.id,
        eTag = if (id is ResourceId.WithETag) id.eTag else null,
        type = ReconciliationState.ReimbursableState,
        status = status,
        label = label,
        currency = currency,
        statusHistory = statusHistory,
        documents = listOfNotNull(document),
        bankAccount = null,
        vendor = null,
    )

    /**
     * Builds a Claim from the item list with no distance item. Bank account, vendor and
     * reconciliation state all come from the expense type.
     */
    private fun NormalExpenseClaim.toClaim(): Claim = Claim(
        purchaseDate = purchaseDate,
        lineItems = items.map {
            // isTaxIncluded is the claim's own flag, so every item gets the same value.
            ClaimItem(
                id = it.id.id,
                description = it.description,
                accountId = it.expenseAccount?.id,
                taxTypeCode = it.taxRate?.id,
                isTaxIncluded = isTaxIncluded,
                total = it.amount,
                billTo = it.billTo,
                trackingItems = it.trackingCategories.map { TrackingItem(it.id, it.value?.id) },
            )
        },
        user = spentBy,
        distanceItem = null,
        id = if (id is ResourceId.Undefined) null else id.id,
        eTag = if (id is ResourceId.WithETag) id.eTag else null,
        type = type.reconcile(),
        status = status,
        label = label,
        currency = currency,
        statusHistory = statusHistory,
        documents = listOfNotNull(document),
        bankAccount = type.bankAccount(),
        vendor = type.vendor
    )

    /**
     * A NonReimbursable type keeps its isReconciled flag; any other type, or null, becomes
     * UnspecifiedState.
     */
    fun ExpenseType2?.reconcile() = when (this) {
        is ExpenseType2.NonReimbursable -> ReconciliationState.NonReimbursableState(isReconciled)
        else -> ReconciliationState.UnspecifiedState
    }

    /**
     * Only NonReimbursable types carry a bank account; for other types and for null the Claim gets
     * none.
     */
    fun ExpenseType2?.bankAccount() = when (this) {
        is ExpenseType2.NonReimbursable -> bankAccount
        else -> null
    }

    /**
     * Each subclass wraps one claim and has its own branch in execute, which picks the repository
     * call and the report by subclass.
     */
    sealed class ClaimAction {
        data class SubmitExpenseClaim(val expenseClaim: NormalExpenseClaim) : ClaimAction()
        data class TranscribeExpenseClaim(val expenseClaim: NormalExpenseClaim) : ClaimAction()
        data class ApproveExpenseClaim(val expenseClaim: NormalExpenseClaim) : ClaimAction()

        data class SubmitMileageClaim(val mileageClaim: MileageClaim) : ClaimAction()
        data class ApproveMileageClaim(val mileageClaim: MileageClaim) : ClaimAction()

        data class SaveExpenseClaim(val expenseClaim: NormalExpenseClaim) : ClaimAction()
        data class SaveMileageClaim(val mileageClaim: MileageClaim) : ClaimAction()
    }
}
