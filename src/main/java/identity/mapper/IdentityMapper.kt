/*
 * Checks an OpenID ID token's RS256 signature against the provider's JWKS, then builds the
 * signed-in user's identity and token data from it. parseIdentity splits the compact JWT and reads
 * the header's key id. It finds the matching JWK, rebuilds the RSA public key from its modulus and
 * exponent, and verifies SHA256withRSA over the encoded header and payload. Only after that check
 * passes is the payload decoded into user data, while expiry, scopes and tokens come from the
 * access-token response. The extension form forwards to parseIdentity with the response as its
 * first argument.
 */
package identity.mapper

import com.obvedex.identity.ComplianceData
import com.obvedex.identity.IdentityData
import com.obvedex.identity.TokenData
import com.obvedex.identity.UserData
import com.obvedex.identity.services.openid.OpenIdConfig
import com.obvedex.identity.services.token.AccessTokenResponse
import com.obvedex.identity.services.token.JwtHeader
import com.obvedex.identity.services.token.JwtPayload
import com.obvedex.identity.services.token.TokenUtils
import java.math.BigInteger
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.RSAPublicKeySpec

/** The given parseIdentity of app/identity2/CollectionUtils.kt (a kotlin-reflect copy left out of the build), moved here whole. */
fun parseIdentity(
    response: AccessTokenResponse,
    openIdConfig: OpenIdConfig
): IdentityData {
    val jwks = openIdConfig.jwks
    val token = response.idToken
    val parts = token.split('.')

    // A compact JWT is header, payload and signature joined by dots; any other part count is
    // rejected before anything is decoded.
    if (parts.size != 3) {
        throw IllegalArgumentException("Malformed JWT")
    }
    val (encodedHeader, encodedPayload, encodedSignature) = parts

    val headerJson = String(TokenUtils.decodeBase64(encodedHeader), Charsets.UTF_8)
    val header = TokenUtils.json.decodeFromString(JwtHeader.serializer(), headerJson)

    // Verify signature
    var valid = false
    // The header's kid picks the signing key; with no match, valid stays false and the token is
    // rejected below.
    val key = jwks.find { it.kid == header.kid }
    if (key != null) {
        var publicKey: PublicKey? = null
        try {
            val factory = KeyFactory.getInstance("RSA")
            // BigInteger(1, …) reads the decoded bytes as an unsigned big-endian number, so a
            // modulus whose first byte is high does not turn negative.
            publicKey = factory.generatePublic(
                RSAPublicKeySpec(
                    BigInteger(1, TokenUtils.decodeBase64(key.n)),
                    BigInteger(1, TokenUtils.decodeBase64(key.e))
                )
            )
        } catch (e: InvalidKeySpecException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        if (publicKey != null) {
            val signature = Signature.getInstance("SHA256withRSA")
            signature.initVerify(publicKey)
            // The signed input is the header and payload exactly as encoded in the token, joined
            // by '.', not their decoded JSON.
            signature.update(encodedHeader.toByteArray(TokenUtils.charset))
            signature.update('.'.code.toByte())
            signature.update(encodedPayload.toByteArray(TokenUtils.charset))
            valid = signature.verify(TokenUtils.decodeBase64(encodedSignature))
        }
    }

    // A key that could not be built leaves publicKey null and also ends here as an invalid
    // signature.
    if (!valid) {
        throw IllegalArgumentException("Invalid JWT signature")
    }
    val decodedPayload = TokenUtils.decodeBase64(encodedPayload)
    val payloadJson = String(decodedPayload, Charsets.UTF_8)
    val payload = TokenUtils.json.decodeFromString(JwtPayload.serializer(), payloadJson)

    val userData = UserData(
        userId = payload.sub,
        email = payload.email,
        firstName = payload.givenName,
        lastName = payload.familyName,
        preferredUsername = payload.preferredUsername,
    )

    // expiresIn is in seconds: 3600 gives now plus 3,600,000 ms. Scopes split on single spaces, so
    // "openid email" gives two entries.
    val tokenData = TokenData(
        accessToken = response.accessToken,
        refreshToken = response.refreshToken,
        expiresAt = System.currentTimeMillis() + response.expiresIn * 1000,
        scopes = response.scope.split(" "),
        tokenType = response.tokenType,
        compliance = ComplianceData(
            reAuthTime = payload.compliance?.reAuthTime,
            error = payload.compliance?.error,
        ),
    )

    return IdentityData(
        userData = userData,
        tokenData = tokenData
    )
}

/** The call TokenCreationService makes. */
@JvmName("parseIdentityOf")
fun AccessTokenResponse.parseIdentity(openIdConfig: OpenIdConfig): IdentityData = parseIdentity(this, openIdConfig)
