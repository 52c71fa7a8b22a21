/*
 * Serializable pair of path and value strings, carried in lists by EmployeesValidationException.
 */
package com.obvedex.payroll.infrastructure.data.errors

import kotlinx.serialization.Serializable

@Serializable
data class EmployeeValidationIssue(
    val path: String,
    val value: String,
)
