/*
 * A shared Interval callback that ignores its argument and does nothing.
 */
package timesheet.approval

import app.domain.model.Interval

val NoOpItemLambda: (Interval) -> Unit = {}
