/*
 * Sorts feature flags into named groups, each with its display text.
 */
package app.featureflags

enum class FeatureGroup(val text: String) {
    GENERAL("General"),
    LEAVE("Leave"),
    EXPENSE("Expense"),
    TIMESHEET("Timesheet"),
    APPROVALS("Approvals"),
    PAYSLIP("Payslip");
}
