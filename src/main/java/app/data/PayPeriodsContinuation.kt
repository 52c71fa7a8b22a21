package app.data

import app.domain.model.DateRange

/** The pay-period load GetPayPeriods runs through safeApiCall, for the organisation [orgId]. */
class PayPeriodsContinuation(private val repository: TimesheetsRepository, private val orgId: String) : suspend () -> List<DateRange> {
    override suspend fun invoke(): List<DateRange> = repository.getPayPeriods(orgId)
}
