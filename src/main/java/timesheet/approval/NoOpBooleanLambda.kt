/*
 * A shared callback that accepts two Booleans, ignores both and does nothing.
 */
package timesheet.approval

val NoOpBooleanLambda: (Boolean, Boolean) -> Unit = { _, _ -> Unit }
