/*
 * Serializable retirement record carrying only a nullable account name, with no default value.
 */
package com.obvedex.payroll.infrastructure.data.entity.profile

import kotlinx.serialization.Serializable

@Serializable
internal data class RetirementEntity(
    val accountName: String?,
)
