/*
 * Lists the approval actions a timesheet can take; only Approve exists.
 */
package timesheet.approval

enum class ApprovalAction { Approve }
