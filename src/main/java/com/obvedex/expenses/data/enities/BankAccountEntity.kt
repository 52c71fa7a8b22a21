/*
 * Holds one bank account decoded from or encoded to JSON with kotlinx.serialization.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys accountId and bankAccountNumber map to id and accountNumber, and an absent code or
 * number decodes as null.
 */
@Serializable
data class BankAccountEntity(
    @SerialName("accountId")
    val id: String,
    val code: String?=null,
    val name: String,
    @SerialName("bankAccountNumber")
    val accountNumber: String?=null,
    val currencyCode: String,
    val status: String
)
