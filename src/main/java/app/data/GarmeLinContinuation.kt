package app.data

import app.domain.model.DateRange

/** The pay-period load GetGarmeLin runs through safeApiCall, for the organisation [orgId]. */
class GarmeLinContinuation(private val repository: TimesheetsRepository, private val orgId: String) : suspend () -> List<DateRange> {
    override suspend fun invoke(): List<DateRange> = repository.getGarmeLin(orgId)
}
