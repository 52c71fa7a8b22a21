/*
 * Serializable request body whose nullable role has no default, so callers must pass it.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class UpdateExpensesUserRoleRequestEntity(
    val role: String?
)
