/*
 * Carries the outcome of an interval action: whether it succeeded and which action kind.
 */
package app.intervals

sealed class ActionResult {
    data class ActionResultSuccess(val success: Boolean, val type: IntervalAction) : ActionResult() {
        override fun toString(): String = "ActionResult(success=$success, type=$type)"
    }
}
