/*
 * Models an OpenID Connect discovery document decoded with kotlinx.serialization. Each property
 * maps a snake_case JSON key to a camelCase Kotlin name through @SerialName. Callers can then read
 * endpoints such as the token or end-session URL, and the supported grant types, response types
 * and signing algorithms, without touching raw JSON.
 */
package com.obvedex.identity.services.openid

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is non-nullable and has no default, so decoding fails with a serialization
 * exception when the provider leaves out any of these keys or sends null. For example, a document
 * without check_session_iframe cannot be decoded into this class. Endpoint values stay plain
 * strings and are not parsed as URLs.
 */
@Serializable
data class OpenIdConfigResponse(
    @SerialName("authorization_endpoint") val authorizationEndpoint: String,
    @SerialName("backchannel_logout_session_supported") val backchannelLogoutSessionSupported: Boolean,
    @SerialName("backchannel_logout_supported") val backchannelLogoutSupported: Boolean,
    @SerialName("check_session_iframe") val checkSessionIframe: String,
    @SerialName("code_challenge_methods_supported") val codeChallengeMethodsSupported: List<String>,
    @SerialName("end_session_endpoint") val endSessionEndpoint: String,
    @SerialName("frontchannel_logout_session_supported") val frontchannelLogoutSessionSupported: Boolean,
    @SerialName("frontchannel_logout_supported") val frontchannelLogoutSupported: Boolean,
    @SerialName("grant_types_supported") val grantTypesSupported: List<String>,
    @SerialName("id_token_signing_alg_values_supported") val idTokenSigningAlgValuesSupported: List<String>,
    @SerialName("introspection_endpoint") val introspectionEndpoint: String,
    @SerialName("issuer") val issuer: String,
    @SerialName("jwks_uri") val jwksUri: String,
    @SerialName("response_modes_supported") val responseModesSupported: List<String>,
    @SerialName("response_types_supported") val responseTypesSupported: List<String>,
    @SerialName("revocation_endpoint") val revocationEndpoint: String,
    @SerialName("subject_types_supported") val subjectTypesSupported: List<String>,
    @SerialName("token_endpoint") val tokenEndpoint: String,
    @SerialName("token_endpoint_auth_methods_supported") val tokenEndpointAuthMethodsSupported: List<String>,
    @SerialName("userinfo_endpoint") val userinfoEndpoint: String
)
