/*
 * Pairs the user details with the employment details, and neither part may be null.
 */
package com.obvedex.payroll.infrastructure.data.entity.profile

import kotlinx.serialization.Serializable

@Serializable
data class PayrollProfileEntity(
    val userDetails: MyDetailsEntity,
    val employmentDetails: EmploymentDetailsEntity,
)
