/*
 * Serializable record holding a bank account's identifier, name and availability flag.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class DetailBankAccountEntity(
    val accountId: String,
    val name: String,
    val available: Boolean,
)
