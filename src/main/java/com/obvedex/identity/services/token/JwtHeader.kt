package com.obvedex.identity.services.token

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Header of an ID token; kid names the JSON web key that signed it.
 */
@Serializable
data class JwtHeader(
    @SerialName("kid") val kid: String,
)
