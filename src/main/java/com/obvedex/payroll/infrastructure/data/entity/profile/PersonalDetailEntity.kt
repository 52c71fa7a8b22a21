/*
 * Pairs user details with an emergency contact as decoded from JSON.
 */
package com.obvedex.payroll.infrastructure.data.entity.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property is nullable or defaulted, so decoding fails when either key is missing or null.
 */
@Serializable
data class PersonalDetailEntity(
    @SerialName(value = "userDetails") val userDetails: UserDetailsEntity,
    @SerialName(value = "emergencyContact") val emergencyContact: EmergencyContactEntity
)
