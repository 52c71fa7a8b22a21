/*
 * Serializable record of an organisation's settings: only id and state are required, so
 * kotlinx.serialization rejects input lacking them, while every other field becomes null when
 * absent.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The classification property is stored under the JSON key class via SerialName.
 */
@Serializable
data class OrgSettingsEntity(
    val id: String,
    @SerialName("class")
    val classification: String? = null,
    val baseCurrencyCode: String? = null,
    val state: String,
    val hasTranscriptionsEnabled: Boolean? = null,
    val hasDistanceClaimsEnabled: Boolean? = null,
    val defaultAccountId: String? = null,
    val expectsLongDistanceDrivers: String? = null,
    val defaultDistanceClaimsUnit: String? = null,
    val inboundEmail: String? = null,
    val region: String? = null
)
