/*
 * An empty builder used as a default, yielding an empty JSON properties object.
 */
package com.obvedex.beanie

import kotlinx.serialization.json.JsonObjectBuilder

internal val NoOpPropertiesBuilder: JsonObjectBuilder.() -> Unit = {}
