/*
 * Serializable holder of an optional claims summary, labels and expense groups; every field
 * defaults to null when absent.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class LegacyUserClaimsEntity(
    val summary: ClaimsSummaryEntity? = null,
    val labels: List<LabelEntity>? = null,
    val expenseGroups: List<ClaimGroupEntity>? = null
)
