/*
 * Loads a claim by id and turns it into a MileageClaim, after checking that it is reimbursable,
 * has a purchase date and a distance item, and uses a known distance unit. With editable set, the
 * result is prepared as a new copy with an undefined id, today's date, LockedStatus and no status
 * history. Line-item fields such as account, billing, rate and tracking categories come from the
 * distance item.
 */
package expenses.domain

import app.expense.Billable
import app.expense.Claim
import app.expense.DistanceUnit
import app.expense.ExpenseStatus
import app.expense.MileageClaim
import app.expense.ReconciliationState
import app.expense.ResourceId
import app.expense.fromStringWithETag
import app.expense.User
import com.obvedex.expenses.domain.exceptions.NetworkException
import expenses.claims2.ClaimsRepositoryImpl
import expenses.repository.ExpensesDataSource
import java.util.Date

internal class GetMileageClaim(
    private val mileageApi: ClaimsRepositoryImpl,
    private val claimSource: ConvertTrackingItemsToValues,
    private val distanceSource: ExpensesDataSource
) {
    @Throws(NetworkException::class, IllegalStateException::class)
    suspend fun execute(id: String, refresh: Boolean, editable: Boolean): MileageClaim {
        // The refresh flag is passed straight to the repository's get call.
        val claim = mileageApi.get(id, refresh)
        return mapClaim(claim, editable)
    }

    @Throws(IllegalStateException::class, NetworkException::class)
    suspend fun mapClaim(claim: Claim, editable: Boolean): MileageClaim {
        // Any other reconciliation state throws IllegalStateException before any mapping starts.
        check(claim.type == ReconciliationState.ReimbursableState) { "Claim has wrong type: ${claim.type}" }

        val purchaseDate = checkNotNull(claim.purchaseDate) { "Purchase date must not be null" }
        val distanceItem = checkNotNull(claim.distanceItem) { "Distance item must not be null" }
        val unit = distanceItem.distanceUnit
        // Unknown units throw, so the result only ever holds Kilometers or Miles.
        val distanceUnit = when (unit) {
            DistanceUnit.Kilometers, DistanceUnit.Miles -> unit
            is DistanceUnit.Unknown -> throw IllegalStateException("Distance unit is of wrong type: ${unit.unknownValue}")
        }

        // Without a stored id, or when editable, the claim gets a new resource id
        val resourceId = claim.id?.let { if (editable) ResourceId.Undefined() else fromStringWithETag(it, claim.eTag) } ?: ResourceId.Undefined()

        // Total is distance times rate, with a missing value taken as 0, so 12.5 at 0.4 gives 5.0
        // and a null rate gives 0.0. The expense account is fetched only when accountId is
        // present, and only the first document is kept.
        return MileageClaim(
            id = resourceId,
            spentBy = claim.user,
            description = distanceItem.description,
            // Account and billing come from the first line item
            expenseAccount = distanceItem.accountId?.let { distanceSource.fetchExpenseSummary(it) },
            billTo = distanceItem.billable,
            purchaseDate = if (editable) Date() else purchaseDate,
            currency = claim.currency,
            label = claim.label,
            status = if (editable) ExpenseStatus.LockedStatus else claim.status,
            document = claim.documents.firstOrNull(),
            total = (distanceItem.distanceDriven ?: 0.0) * (distanceItem.rate ?: 0.0),
            distanceDriven = distanceItem.distanceDriven,
            distanceUnit = distanceUnit,
            rate = distanceItem.rate,
            trackingCategories = claimSource.execute(distanceItem.trackingItems),
            statusHistory = if (editable) emptyList() else claim.statusHistory
        )
    }
}
