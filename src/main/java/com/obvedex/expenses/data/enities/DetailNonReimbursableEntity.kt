/*
 * Serializable record of reconciliation state plus an optional bank-account record.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class DetailNonReimbursableEntity(
    val isReconciled: Boolean,
    val bankAccount: DetailBankAccountEntity?,
)
