/*
 * Two boolean flags held as one immutable, value-compared data class.
 */
package app.permissions

data class UsersPermissions(
    val canViewOwn: Boolean,
    val canViewOthers: Boolean,
)
