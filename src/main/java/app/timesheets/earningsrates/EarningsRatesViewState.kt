/*
 * Holds the employee and team earnings rate lists the picker shows.
 */
package app.timesheets.earningsrates

import app.domain.model.IdNamePair

data class EarningsRatesViewState(
    val employeeEarningsRates: List<IdNamePair>,
    val teamEarningsRates: List<IdNamePair>
)
