/*
 * A shared no-argument callback that does nothing when invoked.
 */
package timesheet.approval

val EmptyAction: () -> Unit = {}
