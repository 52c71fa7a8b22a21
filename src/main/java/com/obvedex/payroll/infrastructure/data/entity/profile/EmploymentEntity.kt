/*
 * Serializable employment record whose fields are all nullable; only jobTitle lacks a default, and
 * the LocalDate fields need a contextual serializer registered at runtime.
 */
package com.obvedex.payroll.infrastructure.data.entity.profile

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable internal class EmploymentEntity(
    val jobTitle: String?,
    val employmentBasis: String? = null,
    val employmentType: String? = null,
    @Contextual val startDate: LocalDate? = null, @Contextual val endDate: LocalDate? = null,
    val employmentDuration: String? = null,
)
