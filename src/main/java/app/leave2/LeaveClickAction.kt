/*
 * Builds a no-argument click callback that hands the given leave to onLeaveClicked.
 */
package app.leave2

import app.leave.model.Leave

fun LeaveClickAction(
    item: Leave,
    onLeaveClicked: (Leave) -> Unit,
) = { onLeaveClicked(item) }
