/*
 * Wraps decoded organisation records in a list held under a results field.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class UserOrganisationsResultEntity(
    val results: List<UserOrganisationEntity>
)
