/*
 * Serializable holder for a single flag saying whether transcriptions are enabled.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class ExpensesOrganisationSettingsEntity(
    val hasTranscriptionsEnabled: Boolean
)
