/*
 * Serializable paged response: a required pagination object plus the required list of expense
 * items.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class PagedExpenseForUserEntity(
    val pagination: PaginationEntity,
    val items: List<ExpenseForUserEntity>
)
