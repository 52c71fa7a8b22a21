/*
 * Payroll profile joining personal and employment details; both parts are required.
 */
package payroll

data class PayrollProfile(
    val myDetails: MyDetails,
    val employmentDetails: EmploymentDetails,
)
