/*
 * Builds a flat V2 event whose ids, id lists and JSON data are fields of the class itself rather
 * than a nested record. The companion's create hands its arguments to EventV2Factory, which sets
 * only source, type, category, productArea, sourceDomain and data. Users, practices, organisations
 * and entities stay null until the override and withEntity calls fill them in, each returning a
 * new copy.
 */
package com.obvedex.beanie

import androidx.annotation.Keep
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject

/**
 * Beanie V2 event.
 */
@Keep
@ConsistentCopyVisibility
data class BeanieEventV2(
  internal val source: String,
  internal val type: String,
  internal val userId: String? = null,
  internal val hubdocUserId: String? = null,
  internal val category: BeanieEventCategory,
  internal val productArea: String,
  internal val practiceIdList: List<String>? = null,
  internal val organisationIdList: List<String>? = null,
  internal val entityIdList: List<String>? = null,
  internal val sourceDomain: String? = null,
  internal val data: JsonObject? = null
) {

  /**
   * Replaces entityIdList wholesale rather than appending, so repeated withEntity calls keep only
   * the last id.
   */
  private fun withEntities(entityIdList: List<String> = emptyList()) =
    copy(entityIdList = entityIdList)

  fun overrideHubdocUserId(hubdocUserId: String) = copy(hubdocUserId = hubdocUserId)

  /**
   * Passing no ids sets an empty list rather than restoring the null that the factory leaves.
   */
  fun overrideOrganisationId(vararg organisationId: String) =
    copy(organisationIdList = listOf(*organisationId))

  fun overridePracticeId(vararg practiceId: String) = copy(practiceIdList = listOf(*practiceId))

  fun overrideUserId(userId: String) = copy(userId = userId)

  /**
   * entityId is non-null, so this always yields a one-element list.
   */
  fun withEntity(entityId: String) =
    withEntities(listOf(entityId))

  /**
   * Puts the component id into a URN, so componentId "abc" gives the source
   * "urn:kotahi:component:abc".
   */
  internal object EventV2Factory {
    /**
     * @param propertiesBuilder: A higher-order function allowing you to specify event-specific
     * properties.
     */
    fun create(
      componentId: String,
      type: String,
      category: BeanieEventCategory,
      productArea: String,
      sourceDomain: String,
      propertiesBuilder: JsonObjectBuilder.() -> Unit
    ) = BeanieEventV2(
      source = "urn:kotahi:component:$componentId",
      type = type,
      category = category,
      productArea = productArea,
      sourceDomain = sourceDomain,
      data = buildJsonObject(propertiesBuilder)
    )

  }

  /**
   * Forwards its arguments by position: productId becomes the component id inside source, and
   * eventId becomes type.
   */
  companion object {
    /**
     * Creates a V2 event of the app's component with the given properties.
     */
    fun create(
      productId: String,
      eventId: String,
      eventCategory: BeanieEventCategory,
      productArea: String,
      sourceDomain: String,
      eventRequiredProperties: JsonObjectBuilder.() -> Unit
    ) = EventV2Factory.create(productId, eventId, eventCategory, productArea, sourceDomain, eventRequiredProperties)
  }
}
