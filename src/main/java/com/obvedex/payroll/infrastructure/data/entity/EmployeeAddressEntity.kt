/*
 * Serializable postal address for an employee, with every part optional.
 */
package com.obvedex.payroll.infrastructure.data.entity

import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so kotlinx.serialization can decode input that omits any of these
 * keys.
 */
@Serializable
data class EmployeeAddressEntity(
        val addressLine1: String? = null,
        val addressLine2: String? = null,
        val fullAddressSingleLine: String? = null,
        val countryName: String? = null,
        val countyName: String? = null,
        val suburb: String? = null,
        val city: String? = null,
        val stateName: String? = null,
        val suite: String? = null,
        val postCode: String? = null
)
