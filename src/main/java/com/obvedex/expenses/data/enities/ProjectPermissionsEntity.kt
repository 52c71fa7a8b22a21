/*
 * Serializable flags for linking projects to expenses and viewing all projects.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class ProjectPermissionsEntity(
    val canAssociateWithExpense: Boolean,
    val canViewAll: Boolean
)
