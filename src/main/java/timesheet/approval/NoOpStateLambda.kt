/*
 * A shared TimeblockDetails callback that ignores its argument and does nothing.
 */
package timesheet.approval

import app.domain.model.TimeblockDetails

val NoOpStateLambda: (TimeblockDetails) -> Unit = {}
