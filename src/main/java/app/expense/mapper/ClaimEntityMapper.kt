/*
 * Converts domain claim objects into data-layer entities and into the lowercase status and type
 * strings stored with them. Line items and distance items share one scheme: each tracking item
 * goes through toTrackingItemEntity, and the billing target becomes a project id or a customer
 * contact id depending on its type. Enum variants that cannot be written, such as an unknown
 * distance unit, status or reconciliation state, throw IllegalArgumentException instead of
 * producing an entity.
 */
package app.expense.mapper

import app.expense.Billable
import app.expense.ClaimItem
import app.expense.DistanceClaimItem
import app.expense.DistanceUnit
import app.expense.ExpenseStatus
import app.expense.ReconciliationState
import app.expense.ClaimCurrency
import app.expense.Label
import app.expense.TrackingItem
import app.expense.idOrNull
import com.obvedex.expenses.data.enities.ClaimCurrencyEntity
import com.obvedex.expenses.data.enities.ClaimLineItemEntity
import com.obvedex.expenses.data.enities.DistanceClaimItemEntity
import com.obvedex.expenses.data.enities.LabelEntity
import com.obvedex.expenses.data.enities.TrackingItemEntity

internal object ClaimEntityMapper {
    /**
     * The single total goes into exactly one of the two total fields, chosen by isTaxIncluded. For
     * example, total 120 with tax included gives totalIncludingTax 120 and totalBeforeTax null. A
     * missing accountId fails here with a NullPointerException from the non-null assertion.
     */
    fun ClaimItem.toClaimLineItemEntity(): ClaimLineItemEntity {
        // Read once so the flag and both takeIf checks below use the same value.
        val taxIsIncluded = this.isTaxIncluded
        return ClaimLineItemEntity(
            id = this.id,
            description = this.description,
            accountId = this.accountId!!,
            taxTypeCode = this.taxTypeCode,
            calculationBasedOnTotalIncludingTax = taxIsIncluded,
            totalIncludingTax = total.takeIf { taxIsIncluded },
            totalBeforeTax = total.takeIf { !taxIsIncluded },
            projectId = (billTo as? Billable.BillableProject)?.project?.id,
            customerContactId = (billTo as? Billable.BillableCustomer)?.customer?.id?.idOrNull(),
            trackingItems = trackingItems.mapNotNull { it.toTrackingItemEntity() },
        )
    }

    /**
     * Writes calculationBasedOnTotalIncludingTax as true for every distance item.
     */
    fun DistanceClaimItem.toDistanceClaimItemEntity(): DistanceClaimItemEntity {
        return DistanceClaimItemEntity(
            distanceDriven = this.distanceDriven,
            unit = when (this.distanceUnit) {
                // These lowercase names read back through parseDistanceUnit, which ignores case,
                // so Miles survives a write and read round trip unchanged.
                DistanceUnit.Miles -> "miles"
                DistanceUnit.Kilometers -> "kilometers"
                is DistanceUnit.Unknown -> throw IllegalArgumentException("Unsupported distance unit: $distanceUnit")
            },
            accountId = this.accountId,
            trackingItems = this.trackingItems.mapNotNull { it.toTrackingItemEntity() },
            rate = this.rate,
            customerContactId = (billable as? Billable.BillableCustomer)?.customer?.id?.idOrNull(),
            projectId = (billable as? Billable.BillableProject)?.project?.id,
            calculationBasedOnTotalIncludingTax = true,
            totalIncludingTax = this.totalIncludingTax,
            totalBeforeTax = this.totalBeforeTax,
            description = description
        )
    }

    /**
     * Category and option ids are passed by position, in that order.
     */
    fun TrackingItem.toTrackingItemEntity() = TrackingItemEntity(categoryId, optionId)

    /**
     * Arguments are passed by position, in the order base currency code, currency code, then rate.
     */
    fun ClaimCurrency.toClaimCurrencyEntity() = ClaimCurrencyEntity(baseCurrencyCode, currencyCode, rate)

    /**
     * The id goes through idOrNull and the name is copied unchanged.
     */
    fun Label.toLabelEntity() = LabelEntity(id.idOrNull(), name)

    /**
     * This is the reverse of parseClaimStatus. For example, ApprovedStatus is written as "draft",
     * and parseClaimStatus("draft") returns ApprovedStatus again.
     */
    fun ExpenseStatus.claimStatusToString(): String = when (this) {
        is ExpenseStatus.LockedStatus -> "new"
        is ExpenseStatus.ApprovedStatus -> "draft"
        is ExpenseStatus.PendingStatus -> "approved"
        is ExpenseStatus.ExportedStatus -> "transcribingDraft"
        is ExpenseStatus.DeletedStatus -> "transcribingSubmitted"
        is ExpenseStatus.PaidStatus -> "approvedFaultedInvalid"
        is ExpenseStatus.VoidedStatus -> "approvedFaultedTerminal"
        is ExpenseStatus.ArchivedStatus -> "incompleteTranscription"
        is ExpenseStatus.CancelledStatus -> "submitted"
        is ExpenseStatus.DraftStatus -> "declined"
        is ExpenseStatus.DeclinedStatus -> "archived"
        is ExpenseStatus.ReconciledStatus -> "paid"
        is ExpenseStatus.UnreconciledStatus -> "partiallyPaid"
        is ExpenseStatus.UnknownStatus -> throw IllegalArgumentException("Unsupported claim status: $this")
    }

    /**
     * A ReimbursableState is written with the type "distance". An unknown state throws rather than
     * being written as some other type.
     */
    fun ReconciliationState.claimTypeToString(): String = when (this) {
        is ReconciliationState.NonReimbursableState -> "nonReimbursable"
        is ReconciliationState.ReimbursableState -> "distance"
        is ReconciliationState.UnspecifiedState -> "standard"
        is ReconciliationState.UnknownReconciliationState -> throw IllegalArgumentException("Unsupported claim type: $this")
    }
}
