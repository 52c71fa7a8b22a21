/*
 * Holds a person's serialized name, contact details and date of birth, each of which may be null.
 * The birth date is encoded by LocalDateSerializer.
 */
package com.obvedex.payroll.infrastructure.data.entity.profile

import java.time.LocalDate
import kotlinx.serialization.Serializable
import app.serialization.LocalDateSerializer

@Serializable
data class MyDetailsEntity(
    @Serializable(with = LocalDateSerializer::class)
    val dateOfBirth: LocalDate?,
    val phone: String?,
    val email: String?,
    val address: String?,
    val name: String?,
)
