/*
 * Lists the three timesheet actions that can be in progress at once.
 */
package app.timesheets.details

enum class ApprovalItem {
    Delete,
    Revert,
    Submit
}
