/*
 * Six boolean flags plus a nested UserFieldPermissions; equality and copy include the nested
 * value.
 */
package app.permissions

data class ClaimPermissions(
    val canSave: Boolean,
    val canSubmit: Boolean,
    val canEdit: Boolean,
    val canDelete: Boolean,
    val canApprove: Boolean,
    val canDecline: Boolean,
    val userFieldPermissions: UserFieldPermissions,
)
