/*
 * Wraps a response's organisations list, which decodes as an empty list when the key is absent.
 */
package com.obvedex.organisations.infrastructure.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class OrganisationsResponseEntity(
  val organisations: List<OrganisationEntity> = emptyList()
)
