/*
 * Serializable grouping of expense, project and billable permission entities, visible only inside
 * its module, with all three required.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
internal data class UserPermissionsEntity(
    val expenses: ExpensePermissionsEntity,
    val projects: ProjectPermissionsEntity,
    val billable: BillablePermissionsEntity
)
