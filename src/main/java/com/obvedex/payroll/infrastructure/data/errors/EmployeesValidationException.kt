/*
 * Exception carrying a list of EmployeeValidationIssue records, marked serializable for kotlinx
 * encoding.
 */
package com.obvedex.payroll.infrastructure.data.errors

import kotlinx.serialization.Serializable

@Serializable
class EmployeesValidationException(val errors: List<EmployeeValidationIssue>) : Exception()
