/*
 * Serializable error holder; the list defaults to null, and its entries may be null.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class PermissionsServiceErrors(
    val exceptionMessages: List<String?>? = null,
)
