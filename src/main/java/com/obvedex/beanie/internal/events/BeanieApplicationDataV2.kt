/*
 * Holds an app and device description as a serializable record and returns it nested under a
 * single key as a JsonObject.
 */
package com.obvedex.beanie.internal.events

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

/**
 * The generated serializer() is used below; with default Json settings a null clientHeight or
 * clientWidth is written as JSON null.
 */
@Serializable
@Keep
internal data class BeanieApplicationDataV2(
  val appVersion: String,
  val appName: String,
  val appBuildNumber: String,
  val brand: String,
  val manufacturer: String,
  val model: String,
  val operatingSystem: String,
  val operatingSystemVersion: String,
  val screenDPI: Int,
  val timeZoneOffset: String,
  val clientHeight: Int?,
  val clientWidth: Int?,
  val beanieLibrary: String,
  val beanieLibraryVersion: String,
) {
  // Wraps the serialized data under the "nativeApp" key.
  internal fun buildJsonObject(): JsonObject {
    return buildJsonObject {
      // The qualified this is needed because plain this inside the builder lambda is the
      // JsonObjectBuilder.
      put("nativeApp", Json.encodeToJsonElement(serializer(), this@BeanieApplicationDataV2))
    }
  }
}
