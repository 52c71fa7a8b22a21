/*
 * Serializable expense record for a user. The @Contextual date needs a LocalDate serializer
 * registered in the Json module, or decoding and encoding fail.
 */
package com.obvedex.expenses.data.enities

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ExpenseForUserEntity(
    val id: String,
    val type: String,
    val description: String?,
    val vendor: String?,
    val total: Double,
    val currency: String,
    @Contextual val date: LocalDate,
    val distance: DistanceEntity?,
    val status: String
)
