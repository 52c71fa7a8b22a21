/*
 * Wraps a single boolean flag in an immutable, value-compared data class.
 */
package app.permissions

data class ManageUsersPermissions(
    val canManagePermissions: Boolean,
)
