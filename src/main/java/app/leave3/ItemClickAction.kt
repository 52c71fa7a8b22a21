/*
 * Binds one leave balance to an optional click callback as a no-argument function; with a null
 * callback, invoking it does nothing.
 */
package app.leave3

import app.leave.model.LeaveBalance

private class ItemClickAction(
    private val onClick: ((LeaveBalance) -> Unit)?,
    private val item: LeaveBalance,
) : () -> Unit {
    override fun invoke() {
        onClick?.invoke(item)
    }
}
