/*
 * Holds pay and banking data decoded from JSON by kotlinx.serialization, with each property bound
 * to the key named in its SerialName.
 */
package com.obvedex.payroll.infrastructure.data.entity.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so an object missing any key still decodes, and
 * both absent keys and explicit nulls yield null.
 */
@Serializable
data class PayEntity(
    @SerialName(value = "ordinaryEarnings") val ordinaryEarnings: String? = null,
    @SerialName(value = "earningsRate") val earningsRate: String? = null,
    @SerialName(value = "regularEarnings") val regularEarnings: String? = null,
    @SerialName(value = "incomeType") val incomeType: String? = null,
    @SerialName(value = "tfn") val tfn: String? = null,
    @SerialName(value = "irdNumber") val irdNumber: String? = null,
    @SerialName(value = "nationalInsuranceNumber") val nationalInsuranceNumber: String? = null,
    @SerialName(value = "bankAccounts") val bankAccounts: List<PayBankAccountEntity>? = null
)
