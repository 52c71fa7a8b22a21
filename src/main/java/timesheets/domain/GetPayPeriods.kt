/*
 * Loads the selected organisation's pay periods as date ranges, returning them or any thrown
 * error, including a missing organisation, as a Result; passing force clears the repository's
 * cached periods before the load starts.
 */
package timesheets.domain

import app.data.PayPeriodsContinuation
import app.data.TimesheetsRepository
import app.domain.model.DateRange
import app.error.StaticThrowable
import app.network.safeApiCall
import app.network2.OrganisationLoader

class GetPayPeriods(val api: OrganisationLoader, private val repository: TimesheetsRepository) {

    suspend operator fun invoke(force: Boolean): kotlin.Result<List<DateRange>> = kotlin.runCatching {
        
        // A forced refresh drops the cached pay periods first
        if (force) {
            repository.payPeriodsCache.value = null
        }

        val organisation = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
        safeApiCall(PayPeriodsContinuation(repository, organisation.id))
    }
}
