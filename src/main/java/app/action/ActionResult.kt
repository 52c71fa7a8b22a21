/*
 * Reports the outcome of an action: which ActionType ran and whether it succeeded.
 */
package app.action

sealed class ActionResult {
    data class Success(
        val type: ActionType,
        val success: Boolean
    ) : ActionResult() {
        override fun toString(): String = "ActionResult(type=$type, success=$success)"
    }
}
