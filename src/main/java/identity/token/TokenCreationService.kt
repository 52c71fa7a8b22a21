/*
 * Builds the PKCE authorization URL and later exchanges the returned code for tokens. Both steps
 * fetch the OpenID configuration and the selected environment. The caller must pass the same code
 * verifier to both steps, because the URL carries only its SHA-256 hash and the exchange sends the
 * verifier itself. When MFA behaviour is enabled, both steps add an app instance id, the URL gets
 * extra scopes, and the exchange gets a totp for the user.
 */
package identity.token

import android.util.Base64
import com.obvedex.identity.IdentityData
import com.obvedex.identity.infrastructure.error.IdentityNetworkException
import identity.IdentityConfig
import app.identity5.EnvironmentResolver
import identity.mapper.parseIdentity
import identity.openid.OpenIdService
import identity.response.unwrapResponse
import java.security.MessageDigest
import java.util.UUID

class TokenCreationService(
    private val config: IdentityConfig,
    private val configProvider: EnvironmentResolver,
    private val tokenApi: TokenApi,
    private val openIdConfigProvider: OpenIdService
) {

    internal suspend fun createAuthCodeRequestUrl(codeVerifier: String): String {
        val openIdConfiguration = openIdConfigProvider.getOpenIdConfig()
        val domainConfig = configProvider.selectEnvironment()

        val mfaScopeList = config.scopes + domainConfig.scopes

        val concatedList = if (config.mfaBehaviour.isEnabled()) {
            config.mfaScopes + mfaScopeList
        } else mfaScopeList

        val authorizationEndPoint = openIdConfiguration.authorizationEndpoint
        val clientId = domainConfig.clientId
        // The separator is already percent-encoded because the URL is built by hand. For example,
        // the scopes [openid, email] become openid%20email, with any MFA scopes placed first.
        val scope = concatedList.joinToString(separator = "%20")


        // Build the hashed code challenge
        val digester: MessageDigest = MessageDigest.getInstance("SHA-256")
        val bytes: ByteArray = codeVerifier.toByteArray(charset("utf-8"))
        digester.update(bytes)
        val hash: ByteArray = digester.digest()
        // Gives the S256 challenge as URL-safe Base64 with no padding or line breaks, so the
        // 32-byte digest becomes 43 characters.
        val challenge = Base64.encodeToString(hash, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)

        var builtUrl = StringBuilder().apply {
            append(authorizationEndPoint)
            append("?client_id=")
            append(clientId)
            append("&redirect_uri=")
            append(config.callbackScheme)
            append("://auth")
            append("&response_type=code")
            append("&scope=")
            append(scope)
            append("&code_challenge=")
            append(challenge)
            append("&code_challenge_method=S256")
            append("&prompt=login")
            append("&force_login=true")
            append("&display=touch")
        }.toString()

        if (config.mfaBehaviour.isEnabled()) {
            // The id is added only when it is not empty, so MFA mode with a blank instance id adds
            // no empty parameter.
            if (config.mfaBehaviour.getAppInstanceId().isNotEmpty()) {
                builtUrl += "&app_instance_id=${config.mfaBehaviour.getAppInstanceId()}"
            }
        }
        return builtUrl
    }

    @Throws(IdentityNetworkException::class)
    internal suspend fun createToken(
        code: String,
        codeVerifier: String,
        userId: String?,
    ): IdentityData {
        val openIdConfiguration = openIdConfigProvider.getOpenIdConfig()
        val clientConfig = configProvider.selectEnvironment()
        val correlationKey = UUID.randomUUID().toString()

        val redirectUrl = if (config.mfaBehaviour.isEnabled() && !userId.isNullOrEmpty()) {
            "${config.callbackScheme}://auth?user_id=$userId"
        } else {
            "${config.callbackScheme}://auth"
        }

        var appInstanceId: String? = null
        var totp: String? = null
        if (config.mfaBehaviour.isEnabled()) {
            appInstanceId = config.mfaBehaviour.getAppInstanceId()
            // A totp is requested only for a non-null userId; otherwise it stays null and is left
            // out of the form.
            if (userId != null) {
                totp = config.mfaBehaviour.getTotp(userId)
            }
        }

        // unwrapResponse receives the same correlation key that went in the header. parseIdentity
        // then turns the body into IdentityData using the OpenID configuration.
        return tokenApi.exchangeAuthCode(
            url = openIdConfiguration.tokenEndpoint,
            clientId = clientConfig.clientId,
            redirectUri = redirectUrl,
            code = code,
            codeVerifier = codeVerifier,
            grantType = "authorization_code",
            appInstanceId = appInstanceId,
            totp = totp,
            correlationId = correlationKey
        ).unwrapResponse(correlationKey).parseIdentity(
            openIdConfig = openIdConfiguration
        )
    }
}
