/*
 * Three boolean flags, nested in ClaimPermissions and compared structurally there.
 */
package app.permissions

data class UserFieldPermissions(
    val canView: Boolean,
    val canEdit: Boolean,
    val isAppUser: Boolean,
)
