/*
 * Personal contact fields for a payroll profile; each may be null.
 */
package payroll

import java.time.LocalDate

data class MyDetails(
    val dateOfBirth: LocalDate?,
    val phone: String?,
    val email: String?,
    val address: String?,
    val name: String?,
)
