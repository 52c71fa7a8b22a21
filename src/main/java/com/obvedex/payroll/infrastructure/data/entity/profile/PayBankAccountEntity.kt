/*
 * Serializable bank account details; every field is an optional string that defaults to null when
 * absent.
 */
package com.obvedex.payroll.infrastructure.data.entity.profile

import kotlinx.serialization.Serializable

@Serializable
data class PayBankAccountEntity(
	val title: String? = null,
	val name: String? = null,
	val bsb: String? = null,
	val sortCode: String? = null,
	val accountNumber: String? = null,
)
