/*
 * Serializable invitation result pairing a required id with its status text.
 */
package com.obvedex.payroll.infrastructure.data.entity.profile

import kotlinx.serialization.Serializable

@Serializable internal data class EmployeeInvitationResultEntity(val id: String, val status: String)
