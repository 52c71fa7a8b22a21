/*
 * Wraps a list of JSON web key entries as a kotlinx-serializable response body.
 */
package com.obvedex.identity.services.openid

import kotlinx.serialization.Serializable

@Serializable
data class JsonWebKeysResponse(val keys: List<JsonWebKeyResponse>) {
}
