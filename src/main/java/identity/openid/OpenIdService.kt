/*
 * Loads an OpenID provider configuration for the selected environment, preferring a copy cached in
 * preferences under that environment's identityUrl. getOpenIdConfig reads and decodes the cached
 * JSON. If there is none, or it fails to decode, refreshOpenIdConfig fetches the discovery
 * document and then the key set named by its jwksUri. It then merges both into an OpenIdConfig and
 * writes the result back under the same key. Each network response passes through unwrapResponse
 * before its body is used.
 */
package identity.openid

import app.identity5.EnvironmentResolver
import com.obvedex.identity.infrastructure.error.IdentityNetworkException
import com.obvedex.identity.services.openid.ConfigManager
import com.obvedex.identity.services.openid.JsonWebKey
import com.obvedex.identity.services.openid.JsonWebKeysResponse
import com.obvedex.identity.services.openid.OpenIdConfig
import com.obvedex.identity.services.openid.OpenIdConfigResponse
import identity.response.unwrapResponse

class OpenIdService
(
    private val environmentProvider: EnvironmentResolver,
    private val api: OpenIdApi,
    private val storage: ConfigManager,
) {

    internal suspend fun getOpenIdConfig(): OpenIdConfig {

        val environment = environmentProvider.selectEnvironment()

        try
        {
            // Each environment has its own cached config because the key is the identityUrl. A
            // missing key yields null, which falls through to the refresh below.
            val previousConfigJson = storage.preferences
                .getString(environment.identityUrl, null)

            val previousOpenIdConfig = previousConfigJson
                ?.let { storage.client.json.decodeFromString(OpenIdConfig.serializer(), it) }

            // A decoded entry is returned as is, with no network call and no check of its age.
            if (previousOpenIdConfig != null) return previousOpenIdConfig
        }
        catch(cause: Exception) {
            // An unreadable stored config is ignored; it is fetched again below.
        }

        // This is reached when nothing is stored or decoding throws. Errors raised by the refresh
        // itself are not caught here and reach the caller.
        return refreshOpenIdConfig()
    }

    private suspend fun getOpenIdConfigResponse(baseUrl: String): OpenIdConfigResponse {

        // The discovery path is appended directly to the base URL, with no check for a trailing
        // slash.
        val url = "${baseUrl}/.well-known/openid-configuration"

        val response = api.fetchOpenIdConfig(url = url)

        return response.unwrapResponse(null)
    }

    private suspend fun getJsonWebKeysResponse(url: String): JsonWebKeysResponse {

        val response = api.fetchJsonWebKeys(url)

        val keysResponse = response.unwrapResponse(null)

        // An empty key set counts as an invalid response, so a config with no keys is never built
        // or cached.
        if (keysResponse.keys.isEmpty()) throw IdentityNetworkException.InvalidResponse()

        return keysResponse
    }

    private suspend fun refreshOpenIdConfig(): OpenIdConfig {

        val environment = environmentProvider.selectEnvironment()

        val response = getOpenIdConfigResponse(environment.identityUrl)

        // The key request needs jwksUri from the first response, so the two fetches must run in
        // this order. If either fetch throws, nothing is stored.
        val keysResponse = getJsonWebKeysResponse(response.jwksUri)

        val openIdConfig = OpenIdConfig(
            authorizationEndpoint = response.authorizationEndpoint,
            backchannelLogoutSessionSupported = response.backchannelLogoutSessionSupported,
            backchannelLogoutSupported = response.backchannelLogoutSupported,
            checkSessionIframe = response.checkSessionIframe,
            codeChallengeMethodsSupported = response.codeChallengeMethodsSupported,
            endSessionEndpoint = response.endSessionEndpoint,
            frontchannelLogoutSessionSupported = response.frontchannelLogoutSessionSupported,
            frontchannelLogoutSupported = response.frontchannelLogoutSupported,
            grantTypesSupported = response.grantTypesSupported,
            idTokenSigningAlgValuesSupported = response.idTokenSigningAlgValuesSupported,
            introspectionEndpoint = response.introspectionEndpoint,
            issuer = response.issuer,
            jwksUri = response.jwksUri,
            jwks = keysResponse.keys.map { key ->
                JsonWebKey(
                    kty = key.kty,
                    kid = key.kid,
                    alg = key.alg,
                    use = key.use,
                    n = key.n,
                    e = key.e,
                    x5c = key.x5c,
                    x5t = key.x5t,
                )
            },
            responseModesSupported = response.responseModesSupported,
            responseTypesSupported = response.responseTypesSupported,
            revocationEndpoint = response.revocationEndpoint,
            subjectTypesSupported = response.subjectTypesSupported,
            tokenEndpoint = response.tokenEndpoint,
            tokenEndpointAuthMethodsSupported = response.tokenEndpointAuthMethodsSupported,
            userinfoEndpoint = response.userinfoEndpoint,
        )

        // Encoded with the same serializer and storage.client.json used for decoding in
        // getOpenIdConfig.
        val openIdConfigJson = storage
            .client
            .json
            .encodeToString(OpenIdConfig.serializer(), openIdConfig)

        // This uses the same identityUrl key that getOpenIdConfig reads, so later calls return
        // this copy instead of fetching again.
        storage.preferences
            .edit()
            .putString(environment.identityUrl, openIdConfigJson)
            .apply()

        return  openIdConfig
    }
}
