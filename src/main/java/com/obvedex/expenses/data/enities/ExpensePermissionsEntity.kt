/*
 * Holds ten expense permission flags as a serializable value, separating create and submit rights
 * for own versus others' expenses, and manual versus transcription entry.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class ExpensePermissionsEntity(
    val canCreateOwnManually: Boolean,
    val canCreateOwnByTranscription: Boolean,
    val canCreateOthersManually: Boolean,
    val canCreateOthersByTranscription: Boolean,
    val canModifyOwn: Boolean,
    val canModifyOthers: Boolean,
    val canSubmitOwnManually: Boolean,
    val canSubmitOthersManually: Boolean,
    val canApprove: Boolean,
    val canArchiveOwn: Boolean
)
