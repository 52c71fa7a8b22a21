package app.expenses.core

// Action whose progress is reported through ActionState
enum class ActionType {
    APPROVE,
    DECLINE,
    DELETE,
    SAVE,
    SUBMIT,
    ANALYZE
}
