/*
 * Serializable emergency contact record; each of its four text fields may be null.
 */
package com.obvedex.payroll.infrastructure.data.entity.profile

import kotlinx.serialization.Serializable

@Serializable internal data class EmergencyContactEntity(val name: String?, val relationship: String?, val email: String?, val phone: String?)
