/*
 * Groups the payroll and expenses permission objects into one serializable node.
 */
package com.obvedex.payroll.infrastructure.data.entity.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Either nested object may be missing, because its null default lets decoding succeed when that
 * key is absent.
 */
@Serializable
data class PermissionsEntity(
    @SerialName(value = "payrollPermissions") val payrollPermissions: PayrollPermissionsEntity? = null,
    @SerialName(value = "expensesPermissions") val expensesPermissions: ExpensesPermissionsEntity? = null
)
