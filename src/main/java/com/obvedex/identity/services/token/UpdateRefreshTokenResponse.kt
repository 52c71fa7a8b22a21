/*
 * Decodes a token refresh reply whose snake_case keys are mapped to properties; every field is
 * required, so a reply missing one fails decoding.
 */
package com.obvedex.identity.services.token

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateRefreshTokenResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("expires_in") val expiresIn: Long,
    @SerialName("token_type") val tokenType: String
)
