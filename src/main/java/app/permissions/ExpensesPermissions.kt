/*
 * Fourteen boolean flags held in one immutable value; nothing enforces any relation between them,
 * so callers read each flag separately, and copy() changes one flag while keeping the rest.
 */
package app.permissions

data class ExpensesPermissions(
    val canViewOwn: Boolean,
    val canViewOthers: Boolean,
    val canCreateOwnManually: Boolean,
    val canCreateOwnByTranscription: Boolean,
    val canCreateOthersManually: Boolean,
    val canCreateOthersByTranscription: Boolean,
    val canModifyOwn: Boolean,
    val canModifyOthers: Boolean,
    val canSubmitOwnManually: Boolean,
    val canSubmitOthersManually: Boolean,
    val canSubmitOwnByTranscription: Boolean,
    val canSubmitOthersByTranscription: Boolean,
    val canApprove: Boolean,
    val canArchiveOwn: Boolean,
)
