/*
 * Serializable employee name; both parts have no default and must be present.
 */
package com.obvedex.payroll.infrastructure.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class EmployeeEntity(
        val givenName: String,
        val familyName: String
)
