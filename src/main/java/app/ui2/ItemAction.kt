/*
 * Enumerates the three item actions: creation, editing and deletion.
 */
package app.ui2

enum class ItemAction {
    Create,
    Edit,
    Delete,
}
