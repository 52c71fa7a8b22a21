/*
 * Serializable approver record pairing an id with given and family names.
 */
package com.obvedex.payroll.infrastructure.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApproverEntity(
        val id: String,
        val givenName: String,
        val familyName: String
)
