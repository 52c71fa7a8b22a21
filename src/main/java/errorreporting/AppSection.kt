/*
 * App areas whose names ErrorLogger uses as log tags.
 */
package errorreporting

enum class AppSection {
    Payslips,
    Timesheets,
    Leave,
    Expenses,
    Approvals,
    Shell,
    InAppReview
}
