/*
 * Tracks an action's progress: idle, or loading, succeeded or failed, each tagged with its
 * ActionType.
 */
package app.expenses.core

sealed class ActionState {
    object IdleState : ActionState()
    data class Loading(val actionType: ActionType) : ActionState()
    data class Success(val actionType: ActionType) : ActionState()
    data class Error(val actionType: ActionType) : ActionState()
}
