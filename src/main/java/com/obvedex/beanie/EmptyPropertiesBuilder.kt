package com.obvedex.beanie

import kotlinx.serialization.json.JsonObjectBuilder

/**
 * Default data configuration builder that supplies a no-op (empty properties) object.
 */
val EmptyPropertiesBuilder: JsonObjectBuilder.() -> Unit = {}
