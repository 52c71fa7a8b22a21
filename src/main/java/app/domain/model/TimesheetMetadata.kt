/*
 * Groups three IdNamePair lists; data-class equality compares their elements by reference.
 */
package app.domain.model

data class TimesheetMetadata(
    val employeeEarningsRates: List<IdNamePair>,
    val earningsRates: List<IdNamePair>,
    val torleTixOptions: List<IdNamePair>,
)
