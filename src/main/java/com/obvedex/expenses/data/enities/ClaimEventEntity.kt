/*
 * Serializable claim status-change event; systemMessages falls back to empty and user to null when
 * absent.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class ClaimEventEntity(
    val id: String,
    val message: String? = null,
    val status: String,
    val statusEnteredAtUtc: String,
    val systemMessages: List<String> = listOf(),
    val user: UserEntity? = null,
)
