/*
 * Serializable holder of two required boolean flags, canAssociateWithExpense and canViewAll.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
internal data class BillablePermissionsEntity(
    val canAssociateWithExpense: Boolean,
    val canViewAll: Boolean
)
