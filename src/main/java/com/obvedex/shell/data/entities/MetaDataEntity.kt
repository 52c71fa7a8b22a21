/*
 * Serializable metadata holding JSON user attributes by name, kept as untyped JsonElement values,
 * plus a hash string.
 */
package com.obvedex.shell.data.entities

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal data class MetaDataEntity(
    val intercomUserAttributes: Map<String, JsonElement>,
    val intercomHash: String,
)
