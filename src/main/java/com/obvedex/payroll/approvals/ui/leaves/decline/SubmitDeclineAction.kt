/*
 * Callable wrapper that runs the screen state's decline() on each invocation.
 */
package com.obvedex.payroll.approvals.ui.leaves.decline

internal class SubmitDeclineAction(private val screenState: DeclineLeaveScreenState) :
  () -> Unit {
  override fun invoke() {
    screenState.decline()
  }
}
