/*
 * Serializable soft and hard lock times, kept as nullable strings.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class LockDateEntity(
    val softLockedAt: String?,
    val hardLockedAt: String?
)
