/*
 * Serializable expense awaiting approval: purchaser, total in a currency, date and optional
 * distance.
 */
package com.obvedex.expenses.data.enities

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ExpenseForApprovalEntity(
    val id: String,
    val purchaser: PersonNameEntity,
    val type: String,
    val description: String?,
    val vendor: String?,
    val total: Double,
    val currency: String,
    @Contextual val date: LocalDate,
    val distance: DistanceEntity?
)
