/*
 * Carries an employee's contact and personal profile as a serializable value. Every field except
 * the identifier is optional and defaults to null.
 */
package com.obvedex.payroll.infrastructure.data.entity

import app.serialization.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In serialized form the identifier is keyed "id" rather than employeeId. The three Date fields
 * are encoded by DateSerializer instead of through a contextual lookup.
 */
@Serializable
data class ProfileEntity(
    @SerialName("id") val employeeId: String,

    val email: String? = null,

    val telephone: String? = null,

    val workPhone: String? = null,

    val mobile: String? = null,

    val jobTitle: String? = null,

    @Serializable(with = DateSerializer::class)
    val dateOfBirth: Date? = null,

    val address: String? = null,

    @Serializable(with = DateSerializer::class)
    val startDate: Date? = null,

    @Serializable(with = DateSerializer::class)
    val endDate: Date? = null,

    val firstName: String? = null,

    val lastName: String? = null,

    val givenName: String? = null,

    val familyName: String? = null
)
