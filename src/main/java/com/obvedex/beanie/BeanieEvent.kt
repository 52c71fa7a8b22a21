/*
 * Wraps a BeanieEventData record in an immutable event that can only be built through
 * EventFactory, which the companion's create and fromJson reach. Both companion functions pass
 * their arguments by position, so their names map onto the record's fields in order. For example,
 * fromJson's userId becomes componentId and screen becomes contractStatus. Callers then chain the
 * override and with calls, each returning a new copy, so when a field is set twice the later call
 * wins.
 */
package com.obvedex.beanie

import androidx.annotation.Keep
import beanie.BeanieEventData
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject

@Keep
@ExposedCopyVisibility
data class BeanieEvent private constructor(
  internal val data: BeanieEventData
) {

  /**
   * Replaces the whole list rather than appending to it, so calling with no arguments leaves an
   * empty list.
   */
  fun overrideOrganisationId(vararg organisationId: String) =
    copy(data = data.copy(organisationIdList = listOf(*organisationId)))

  fun overridePracticeId(vararg practiceId: String) =
    copy(data = data.copy(practiceIdList = listOf(*practiceId)))

  fun overrideUserId(userId: String) = copy(data = data.copy(userId = userId))

  /**
   * Sets the type and the ids together, so calling with only a type clears any ids set earlier.
   */
  fun withEntities(entityType: String, entityIdList: List<String> = emptyList()) =
    copy(data = data.copy(entityType = entityType, entityIdList = entityIdList))

  /**
   * A null id gives an empty list, so withEntity("x", null) sets entityType "x" with no ids.
   */
  fun withEntity(entityType: String, entityId: String?) =
    withEntities(entityType, listOfNotNull(entityId))

  /**
   * The only path that calls the private constructor. The properties lambda runs once against a
   * fresh builder, and the result is stored in properties.
   */
  internal object EventFactory {

    /**
     * @param propertiesBuilder: A higher-order function allowing you to specify event-specific
     * properties.
     */
    fun create(
      contractId: String,
      contractVersion: String,
      eventCategory: BeanieEventCategory,
      contractType: String,
      action: String,
      componentId: String,
      contractStatus: String,
      propertiesBuilder: JsonObjectBuilder.() -> Unit
    ) = BeanieEvent(
      BeanieEventData(
        action = action,
        componentId = componentId,
        contractId = contractId,
        contractStatus = contractStatus,
        contractType = contractType,
        contractVersion = contractVersion,
        eventCategory = eventCategory,
        properties = buildJsonObject(propertiesBuilder)
      )
    )

    /**
     * Creates an event with contract version "1", the default component id and no
     * event-specific properties.
     */
    fun createSimple(
      contractId: String,
      eventCategory: BeanieEventCategory,
      contractType: String,
      action: String,
      contractStatus: String
    ) = create(
      contractId = contractId,
      contractVersion = "1",
      eventCategory = eventCategory,
      contractType = contractType,
      action = action,
      componentId = "YOUR_BEANIE_COMPONENT_ID",
      contractStatus = contractStatus,
      propertiesBuilder = NoOpPropertiesBuilder
    )
  }

  /**
   * Holds create, and gives extension functions a BeanieEvent.Companion receiver.
   */
  companion object {
    /**
     * Creates an event whose properties are built by payload.
     */
    fun create(
      eventId: String,
      version: String,
      category: BeanieEventCategory,
      eventType: String,
      eventName: String,
      envId: String,
      sourceId: String,
      payload: JsonObjectBuilder.() -> Unit
    ) = EventFactory.create(eventId, version, category, eventType, eventName, envId, sourceId, payload)

    /**
     * The same event under the trackers' names; the version, user id and properties may be left out.
     */
    fun fromJson(
      id: String,
      schemaVersion: String = "1",
      category: BeanieEventCategory,
      eventName: String,
      action: String,
      userId: String = "YOUR_BEANIE_COMPONENT_ID",
      screen: String,
      meta: JsonObjectBuilder.() -> Unit = NoOpPropertiesBuilder
    ) = EventFactory.create(id, schemaVersion, category, eventName, action, userId, screen, meta)
  }
}
