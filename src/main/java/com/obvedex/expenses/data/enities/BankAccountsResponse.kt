/*
 * Serializable wrapper whose required items property holds the bank account entities.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
internal data class BankAccountsResponse(
    val items: List<BankAccountEntity>
)
