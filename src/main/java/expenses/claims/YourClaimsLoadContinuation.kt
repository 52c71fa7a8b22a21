/*
 * Builds the claims state. It first runs the repository check, then reads the user's claim
 * permissions from settings.
 */
package expenses.claims

import com.obvedex.expenses.presentation.ui.lists.OrganisationSetupRequiredException
import com.obvedex.expenses.presentation.ui.lists.YourClaimsViewModel
import app.expense.Label

internal suspend fun YourClaimsViewModel.loadClaimsState(selectedLabel: Label?): YourClaimsState {
    // getOrThrow rethrows any failed check result, so settings are never read on failure.
    val validationMessage = repository.execute().getOrThrow()
    if (validationMessage) {
        val userPermissions = settings.execute()
        // Access is restricted when the user can create neither expense nor mileage claims
        val newClaimsRestricted = !userPermissions.canCreateExpenseClaim && !userPermissions.canCreateMileageClaim
        return YourClaimsState(selectedLabel, newClaimsRestricted, userPermissions)
    }
    // A false check reaches this line and ends the load with OrganisationSetupRequiredException.
    throw OrganisationSetupRequiredException()
}
