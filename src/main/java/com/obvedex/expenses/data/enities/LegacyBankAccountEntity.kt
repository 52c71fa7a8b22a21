/*
 * Serializable bank account whose id maps to the JSON key accountId; a missing code becomes null.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LegacyBankAccountEntity(
    @SerialName("accountId")
    val id: String,
    val code: String? = null,
    val name: String,
    val status: String
)
