/*
 * Serializable request body carrying one optional transcription flag, null by default.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class UpdateExpensesOrganisationRequestEntity(
    val hasTranscriptionsEnabled: Boolean? = null
)
