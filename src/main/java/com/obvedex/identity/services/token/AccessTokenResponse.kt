package com.obvedex.identity.services.token

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Token endpoint response of the authorization code and refresh grants. SerialName maps each
 * property to the snake_case key of the JSON; scope is the space-separated list of granted scopes.
 */
@Serializable
data class AccessTokenResponse(
    @SerialName("id_token") val idToken: String,
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("expires_in") val expiresIn: Long,
    @SerialName("token_type") val tokenType: String,
    @SerialName("scope") val scope: String,
)
