/*
 * Holds a serialized job title, earnings rate and start date, each of which may be null. The start
 * date is encoded by LocalDateSerializer.
 */
package com.obvedex.payroll.infrastructure.data.entity.profile

import java.time.LocalDate
import kotlinx.serialization.Serializable
import app.serialization.LocalDateSerializer

@Serializable
data class EmploymentDetailsEntity(
    val jobTitle: String?,
    @Serializable(with = LocalDateSerializer::class)
    val startDate: LocalDate?,
    val earningsRate: String?,
)
