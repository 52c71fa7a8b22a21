/*
 * Serializable submitter record with nullable names, where bankAccountIds falls back to an empty
 * list when absent.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class SubmitterEntity (
    val id: String,
    val givenName: String?,
    val familyName: String?,
    val bankAccountIds: List<String> = emptyList()
)
