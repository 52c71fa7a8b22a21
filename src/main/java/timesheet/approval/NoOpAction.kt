/*
 * A shared no-argument callback whose body is empty, so invoking it changes nothing.
 */
package timesheet.approval

val NoOpAction: () -> Unit = {}
