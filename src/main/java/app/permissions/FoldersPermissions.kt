/*
 * Seven boolean flags in one immutable value; nothing checks that they agree with each other.
 */
package app.permissions

data class FoldersPermissions(
    val canViewOwn: Boolean,
    val canViewOthers: Boolean,
    val canCreateOwn: Boolean,
    val canCreateOthers: Boolean,
    val canModifyOwn: Boolean,
    val canModifyOthers: Boolean,
    val canDeleteOwn: Boolean,
)
