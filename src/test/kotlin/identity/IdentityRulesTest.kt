/*
 * Exercises the login rules of the identity component the app builds at start, against the sign-in
 * server StandIns starts. It covers the PKCE challenge in the authorize URL, the refusal of an ID
 * token whose signature no longer matches, and the refresh of a token close to expiry. Each test
 * gets an authorization code by following the authorize URL with Host.redirectOf, as a browser
 * would, and exchanges it with the instance's random verifier.
 */
package identity

import android.util.Base64
import app.identity.di.JsonHolder
import app.identity.di.IdentityComponent
import com.obvedex.identity.services.openid.ConfigManager
import com.obvedex.payday.StandIns
import identity.mapper.parseIdentity
import identity.openid.OpenIdService
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.launcher.Host

/** The login rules, through the identity component that the app creates at start. */
@RunWith(RobolectricTestRunner::class)
class IdentityRulesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StandIns.servers
        }
    }

    /**
     * A getter, so every use asks IdentityProvider again.
     */
    private val identity: IdentityComponent get() = IdentityProvider.requireIdentity()
    /**
     * Two UUID strings together make 72 characters, inside PKCE's 43 to 128 range, and each test
     * instance gets a new one.
     */
    private val verifier = UUID.randomUUID().toString() + UUID.randomUUID().toString()

    /** Opens the authorize URL as the browser does and returns the redirect's query parameters. */
    private fun authorize(url: String): Map<String, String> =
        Host.redirectOf(url).substringAfter('?').split('&').associate { it.substringBefore('=') to it.substringAfter('=') }

    /**
     * Returns the value of the first query parameter with this name; it throws if there is none
     * and does no URL decoding.
     */
    private fun query(url: String, name: String) =
        url.substringAfter('?').split('&').first { it.startsWith("$name=") }.substringAfter('=')

    @Test
    fun theAuthorizeUrlCarriesTheS256ChallengeOfTheVerifier(): Unit = runBlocking {
        val url = identity.loginApi.createAuthCodeRequestUrl(verifier)
        // S256 as PKCE defines it: the base64url encoding, without padding, of the SHA-256 digest
        // of the verifier's bytes.
        val expected = Base64.encodeToString(
            MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()),
            Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE,
        )
        assertEquals(expected, query(url, "code_challenge"))
        assertEquals("S256", query(url, "code_challenge_method"))
        // The sign-in server accepts the code only with the verifier the challenge was made from.
        val code = authorize(url).getValue("code")
        assertThrows(Exception::class.java) { runBlocking { identity.loginApi.createToken(code, "wrong$verifier", null) } }
    }

    @Test
    fun anIdTokenWithABadSignatureIsRefused(): Unit = runBlocking {
        val code = authorize(identity.loginApi.createAuthCodeRequestUrl(verifier)).getValue("code")
        // Built from the component's parts to fetch the OpenID configuration, which gives the
        // token endpoint and is what parseIdentity checks tokens against.
        val openId = OpenIdService(identity.repository, identity.tokenApi, ConfigManager(identity.config, JsonHolder()))
        val config = openId.getOpenIdConfig()
        // Exchanges the code at the raw API level, so the test holds the response itself, ID token
        // included, rather than a parsed identity.
        val response = identity.identityApi.exchangeAuthCode(
            url = config.tokenEndpoint, clientId = identity.repository.selectEnvironment().clientId,
            redirectUri = "${identity.config.callbackScheme}://auth", code = code, codeVerifier = verifier,
            grantType = "authorization_code", appInstanceId = null, totp = null, correlationId = "test",
        ).body()!!
        // Left unchanged, the response parses and keeps its access token.
        assertEquals(response.accessToken, response.parseIdentity(config).tokenData.accessToken)

        val (header, payload, signature) = response.idToken.split('.')
        // Changes the payload's second-to-last character, A to B and anything else to A, so the
        // payload differs while the header and the signature stay. The last character is kept
        // because in unpadded base64url its low bits may be unused and may decode to the same
        // bytes.
        val forged = payload.dropLast(2) + (if (payload.endsWith("A")) "B" else "A") + payload.last()
        val error = assertThrows(IllegalArgumentException::class.java) {
            response.copy(idToken = "$header.$forged.$signature").parseIdentity(config)
        }
        assertEquals("Invalid JWT signature", error.message)
    }

    @Test
    fun aTokenAboutToExpireIsRefreshedAndAFreshOneIsKept(): Unit = runBlocking {
        val code = authorize(identity.loginApi.createAuthCodeRequestUrl(verifier)).getValue("code")
        val signedIn = identity.loginApi.createToken(code, verifier, null)

        identity.userApi.saveIdentityData(signedIn)
        // A fresh token is returned as it is, with no refresh.
        assertEquals(signedIn.tokenData.accessToken, identity.userApi.requireValidToken(false).tokenData.accessToken)

        // Leaves five seconds before expiry, which requireValidToken treats as about to expire.
        val expiring = signedIn.copy(tokenData = signedIn.tokenData.copy(expiresAt = System.currentTimeMillis() + 5_000))
        identity.userApi.saveIdentityData(expiring)
        val refreshed = identity.userApi.requireValidToken(false)
        // The refresh yields a new access token, while the user it belongs to stays the same.
        assertNotEquals(signedIn.tokenData.accessToken, refreshed.tokenData.accessToken)
        assertEquals(signedIn.userData.userId, refreshed.userData.userId)
    }
}
