/*
 * Reports whether organisation setup is finished, asking ExpenseOrgRepository only when
 * checkExpensesSetup is on; with the flag off it always succeeds with true.
 */
package expenses.domain

import expenses.repository.ExpenseOrgRepository
import feature.flags.FeatureFlags
import feature.flags.isEnabled
import javax.inject.Inject

class GetIsOrganisationSetupFinished @Inject constructor(val setupRepository: ExpenseOrgRepository) {

    suspend fun execute(): Result<Boolean> =
        if (FeatureFlags.checkExpensesSetup.isEnabled()) {
            setupRepository.isOrgSetupFinished()
        } else {
            Result.success(true)
        }
}
