/*
 * Serializable container of two optional nested patches, each defaulting to null when its key is
 * absent.
 */
package com.obvedex.payroll.infrastructure.domain.data.profile

import kotlinx.serialization.Serializable

@Serializable
data class PersonalDetailsPatch(
    val userDetails: UserDetailsPatch? = null,
    val emergencyContact: EmergencyContactPatch? = null,
)
