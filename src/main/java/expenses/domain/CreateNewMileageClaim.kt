/*
 * Assembles a new mileage claim for the current user in memory and saves nothing. execute reads
 * the expense config, then the distance unit and currency code from the profile source. It fails
 * fast on an unknown unit or a missing currency before the tracking values are computed and every
 * piece is placed into the claim.
 */
package expenses.domain

import app.expense.Billable
import app.expense.ClaimCurrency
import app.expense.DistanceUnit
import app.expense.ExpenseStatus
import app.expense.MileageClaim
import app.expense.ResourceId
import app.expense.User
import expenses.repository.ExpenseConfigSource
import expenses.repository.UserProfileSource
import java.util.Date

internal class CreateNewMileageClaim(
    private val claimSource: ExpenseConfigSource,
    private val preferences: UserProfileSource,
    private val dispatcher: ConvertTrackingItemsToValues
) {

    suspend fun execute(): MileageClaim {
        val user = claimSource.fetchExpenseConfig()
        val distanceUnit = preferences.fetchOrganisation()
        // An Unknown unit throws here, before the currency lookup and the dispatcher call are
        // reached.
        if (distanceUnit is DistanceUnit.Unknown) {
            throw IllegalStateException("Unknown value of distance unit: ${distanceUnit.unknownValue}")
        }
        val user1 =
            preferences.fetchUserName() ?: throw IllegalStateException("Currency is null!")

        val spentBy = User(
            user.id,
            user.displayName,
            user.avatar,
            user.bankAccountIds,
        )
        val trackingCategories = dispatcher.execute(emptyList())

        // The claim starts with an undefined id, the current date, a zero amount and a locked
        // status, and the single currency code fills both ClaimCurrency slots.
        return MileageClaim(
            ResourceId.Undefined(),
            spentBy,
            null,
            null,
            Billable.NonBillable,
            Date(),
            ClaimCurrency(user1, user1),
            null,
            ExpenseStatus.LockedStatus,
            null,
            0.0,
            null,
            distanceUnit,
            null,
            trackingCategories,
            emptyList(),
        )

    }

}
