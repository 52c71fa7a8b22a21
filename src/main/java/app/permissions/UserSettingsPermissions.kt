/*
 * Single boolean flag wrapped in an immutable data class value.
 */
package app.permissions

data class UserSettingsPermissions(
    val canModifyOthers: Boolean,
)
