/*
 * Holds one organisation as decoded by kotlinx.serialization, with the country typed as
 * CountryCode.
 */
package com.obvedex.organisations.infrastructure.data.entities

import app.network.model.CountryCode

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "class" fills accountClass, and a missing currencyCode decodes as null.
 */
@Serializable
class OrganisationEntity(
  val id: String,
  val shortCode: String,
  val currencyCode: String? = null,
  val name: String,
  val country: CountryCode,
  val status: String,
  val statusReason: String?,
  @SerialName("class") val accountClass: String,
  val edition: String,
)
