/*
 * Serializable bank account currency code with its Float rate and a reconciled flag.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class NonReimbursableEntity(
    val bankAccountCurrencyCode: String,
    val bankAccountCurrencyRate: Float,
    val isReconciled: Boolean
)
