/*
 * Groups a payslip id with a URL string and a map of string headers.
 */
package app.leave4

data class PayslipDocumentSource(
    val payslipId: String,
    val url: String,
    val headers: Map<String, String>
)
