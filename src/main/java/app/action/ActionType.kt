/*
 * Kinds of action; actionLabel maps each one to a label.
 */
package app.action

enum class ActionType {
    Approve,
    Delete
}
