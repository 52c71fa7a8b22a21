/*
 * Immutable holder of two boolean flags, compared by value.
 */
package app.permissions

data class BillablePermissions(
    val canAssociateWithExpense: Boolean,
    val canViewAll: Boolean,
)
