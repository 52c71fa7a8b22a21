/*
 * Serializable holder of four integer paging values, with no range checks applied.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class PaginationEntity(
    val page: Int,
    val pageSize: Int,
    val pageCount: Int,
    val itemCount: Int
)
