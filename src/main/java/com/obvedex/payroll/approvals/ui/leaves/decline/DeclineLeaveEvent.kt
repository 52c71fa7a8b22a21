/*
 * Outcome of a decline attempt, sent through the view model's result channel.
 */
package com.obvedex.payroll.approvals.ui.leaves.decline

internal sealed class DeclineLeaveEvent {
  data class DeclineResult(val success: Boolean) : DeclineLeaveEvent()
}
