/*
 * Employment fields for a payroll profile; any of them may be null.
 */
package payroll

import java.time.LocalDate

data class EmploymentDetails(
    val jobTitle: String?,
    val startDate: LocalDate?,
    val earningsRate: String?,
)
