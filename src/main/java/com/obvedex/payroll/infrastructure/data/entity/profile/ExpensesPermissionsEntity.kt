/*
 * Serializable expense permission flags; each defaults to null, so a missing key decodes as null.
 */
package com.obvedex.payroll.infrastructure.data.entity.profile

import kotlinx.serialization.Serializable

@Serializable
data class ExpensesPermissionsEntity(
	val canCreateExpenses: Boolean? = null,
	val canApproveExpenses: Boolean? = null,
	val canManageExpenses: Boolean? = null,
)
