/*
 * Reports which item action ran and whether it succeeded.
 */
package com.obvedex.timesheets.ui.timeblocks

import app.ui2.ItemAction

internal sealed class ActionOutcome {

    data class ActionResult(
        val isSuccessful: Boolean,
        val type: ItemAction
    ) : ActionOutcome()
}
