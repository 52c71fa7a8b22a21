/*
 * Holds user attributes as raw JSON elements together with a hash string.
 */
package app.navigation3

import kotlinx.serialization.json.JsonElement

data class UserMetaData(
    val intercomUserAttributes: Map<String, JsonElement>,
    val intercomHash: String,
)
