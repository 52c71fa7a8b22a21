// Stand-in: replaces the OpenID Connect sign-in service the app logs in with (discovery, authorize with PKCE, token, revocation, JWKS, userinfo).
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import java.net.URLEncoder
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64

class SignInStandIn internal constructor(data: JsonObject, val baseUrl: String) {

    private val lock = Any()
    private val lifetimeSeconds = data["tokenLifetimeSeconds"]?.jsonPrimitive?.longOrNull ?: 1800L
    internal val users: List<JsonObject> = data["users"]!!.jsonArray.map { it.jsonObject }

    /** Who the password-less authorize endpoint signs in when the request has no login_hint; null = first seeded user. */
    @Volatile var loginAs: String? = null

    private val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    val publicKey: RSAPublicKey = keyPair.public as RSAPublicKey
    private val n = base64Url(unsigned(publicKey.modulus.toByteArray()))
    private val e = base64Url(unsigned(publicKey.publicExponent.toByteArray()))
    /** RFC 7638 thumbprint of the public key. */
    val keyId: String = base64Url(sha("SHA-256", """{"e":"$e","kty":"RSA","n":"$n"}""".toByteArray()))
    private val certificate: ByteArray = selfSignedCertificate()

    private class PendingCode(
        val clientId: String, val redirectUri: String, val challenge: String, val method: String,
        val scope: String, val nonce: String?, val userId: String, val expiresAt: Long,
    )

    /** One sign-in; all access and refresh tokens issued from it share it, so revoking one refresh token ends them all. */
    private class Grant(val userId: String, val clientId: String, var scope: String, val authTime: Long)
    private class AccessToken(val grant: Grant, val expiresAt: Long)

    private val codes = HashMap<String, PendingCode>()
    private val refreshTokens = HashMap<String, Grant>()
    private val accessTokens = HashMap<String, AccessToken>()

    /** The signed-in user (and granted scopes) behind a bearer access token, or null if unknown, expired or revoked. */
    fun authenticate(accessToken: String): Pair<JsonObject, List<String>>? = synchronized(lock) {
        val token = accessTokens[accessToken] ?: return null
        if (token.expiresAt <= System.currentTimeMillis()) {
            accessTokens.remove(accessToken)
            return null
        }
        user(token.grant.userId)!! to token.grant.scope.split(' ')
    }

    internal fun user(id: String) = users.firstOrNull { it.req("id") == id }

    internal fun install(server: HttpServer) {
        server.createContext("/") { exchange ->
            exchange.answer(lock) {
                when (requestMethod to requestURI.path) {
                    "GET" to DISCOVERY -> send(200, discovery())
                    "GET" to JWKS -> send(200, jwks())
                    "GET" to AUTHORIZE -> authorize()
                    "POST" to TOKEN -> token(parseForm(bodyText()))
                    "POST" to REVOCATION -> revoke(parseForm(bodyText()))
                    "GET" to USERINFO, "POST" to USERINFO -> userInfo()
                    "POST" to INTROSPECT -> introspect(parseForm(bodyText()))
                    "GET" to END_SESSION -> endSession()
                    else -> throw HttpFailure(404, oauthError("not_found", "${requestMethod} ${requestURI.path}"))
                }
            }
        }
    }

    private fun discovery() = buildJsonObject {
        put("issuer", baseUrl)
        put("jwks_uri", baseUrl + JWKS)
        put("authorization_endpoint", baseUrl + AUTHORIZE)
        put("token_endpoint", baseUrl + TOKEN)
        put("userinfo_endpoint", baseUrl + USERINFO)
        put("end_session_endpoint", baseUrl + END_SESSION)
        // The check-session address is advertised here, but no route answers it, so a request to
        // it gets the 404 below, whereas an OpenID provider that advertises check_session_iframe
        // serves a page at that address.
        put("check_session_iframe", baseUrl + CHECK_SESSION)
        put("revocation_endpoint", baseUrl + REVOCATION)
        put("introspection_endpoint", baseUrl + INTROSPECT)
        put("frontchannel_logout_supported", false)
        put("frontchannel_logout_session_supported", false)
        put("backchannel_logout_supported", false)
        put("backchannel_logout_session_supported", false)
        put("scopes_supported", strings("openid", "profile", "email", "offline_access"))
        put("grant_types_supported", strings("authorization_code", "refresh_token"))
        put("response_types_supported", strings("code"))
        put("response_modes_supported", strings("query"))
        put("subject_types_supported", strings("public"))
        put("id_token_signing_alg_values_supported", strings("RS256"))
        put("code_challenge_methods_supported", strings("S256", "plain"))
        put("token_endpoint_auth_methods_supported", strings("none"))
    }

    private fun jwks() = buildJsonObject {
        put("keys", JsonArray(listOf(buildJsonObject {
            put("kty", "RSA")
            put("use", "sig")
            put("kid", keyId)
            put("alg", "RS256")
            put("n", n)
            put("e", e)
            put("x5c", strings(Base64.getEncoder().encodeToString(certificate)))
            put("x5t", base64Url(sha("SHA-1", certificate)))
        })))
    }

    private fun HttpExchange.authorize() {
        val q = query()
        // Any client_id and redirect_uri are accepted here, with no registered clients to compare
        // them with, whereas OAuth 2.0 has a provider redirect a public client only to a URI
        // registered for it.
        val redirectUri = q["redirect_uri"]?.takeIf { it.isNotEmpty() }
            ?: throw HttpFailure(400, oauthError("invalid_request", "redirect_uri is required"))
        val state = q["state"]
        fun redirect(params: Map<String, String?>) {
            val tail = (params + ("state" to state)).filterValues { it != null }
                .entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, Charsets.UTF_8) }
            responseHeaders.add("Location", redirectUri + (if ('?' in redirectUri) "&" else "?") + tail)
            send(302, null)
        }
        val clientId = q["client_id"]
        val challenge = q["code_challenge"]
        val method = q["code_challenge_method"] ?: "plain"
        // An OpenID Connect authorization endpoint authenticates the user, usually through a
        // sign-in page. Here nobody is asked: the user comes from login_hint, else loginAs, else
        // the first seeded user, and the redirect with a code follows at once.
        val login = q["login_hint"] ?: loginAs
        val user = if (login == null) users.first() else users.firstOrNull {
            login == it.req("id") || login.equals(it.req("email"), true) || login.equals(it.str("preferredUsername"), true)
        }
        when {
            q["response_type"] != "code" -> redirect(mapOf("error" to "unsupported_response_type"))
            clientId.isNullOrEmpty() -> redirect(mapOf("error" to "invalid_request", "error_description" to "client_id is required"))
            challenge.isNullOrEmpty() -> redirect(mapOf("error" to "invalid_request", "error_description" to "code_challenge is required"))
            method != "S256" && method != "plain" -> redirect(mapOf("error" to "invalid_request", "error_description" to "unsupported code_challenge_method"))
            user == null -> redirect(mapOf("error" to "access_denied", "error_description" to "unknown user $login"))
            else -> {
                val code = randomToken()
                codes[code] = PendingCode(
                    clientId, redirectUri, challenge, method, q["scope"]?.trim()?.ifEmpty { null } ?: "openid",
                    q["nonce"], user.req("id"), System.currentTimeMillis() + 5 * 60_000,
                )
                redirect(mapOf("code" to code))
            }
        }
    }

    private fun HttpExchange.token(form: Map<String, String>) {
        val grantType = form["grant_type"]
        val clientId = form["client_id"] ?: throw HttpFailure(401, oauthError("invalid_client", "client_id is required"))
        when {
            grantType == "authorization_code" -> {
                // One-time: the code is gone whether or not this exchange succeeds.
                val pending = form["code"]?.let(codes::remove)
                    ?: throw HttpFailure(400, oauthError("invalid_grant", "unknown or used authorization code"))
                val verifier = form["code_verifier"] ?: throw HttpFailure(400, oauthError("invalid_request", "code_verifier is required"))
                val expected = if (pending.method == "S256") base64Url(sha("SHA-256", verifier.toByteArray())) else verifier
                when {
                    pending.expiresAt < System.currentTimeMillis() -> throw HttpFailure(400, oauthError("invalid_grant", "authorization code expired"))
                    pending.clientId != clientId -> throw HttpFailure(400, oauthError("invalid_grant", "code was issued to another client"))
                    // The app adds ?user_id=… to the redirect on exchange when MFA is on, so only the part before '?' is compared.
                    pending.redirectUri.substringBefore('?') != form["redirect_uri"].orEmpty().substringBefore('?') ->
                        throw HttpFailure(400, oauthError("invalid_grant", "redirect_uri does not match"))
                    !MessageDigest.isEqual(expected.toByteArray(), pending.challenge.toByteArray()) ->
                        throw HttpFailure(400, oauthError("invalid_grant", "PKCE code_verifier does not match code_challenge"))
                }
                val grant = Grant(pending.userId, clientId, pending.scope, System.currentTimeMillis() / 1000)
                send(200, issue(grant, pending.nonce, withIdToken = true))
            }
            grantType == "refresh_token" || grantType.orEmpty().endsWith("_refresh_compliance") -> {
                val presented = form["refresh_token"]
                val grant = presented?.let(refreshTokens::get)
                    ?: throw HttpFailure(400, oauthError("invalid_grant", "unknown, rotated or revoked refresh token"))
                if (grant.clientId != clientId) throw HttpFailure(400, oauthError("invalid_grant", "refresh token was issued to another client"))
                val reauth = user(grant.userId)?.get("reauthenticateEverySeconds")?.jsonPrimitive?.longOrNull
                if (reauth != null && System.currentTimeMillis() / 1000 - grant.authTime > reauth) {
                    throw HttpFailure(400, oauthError("invalid_grant", "explicit re-authentication required"))
                }
                refreshTokens.remove(presented) // rotation: each refresh token works once
                val compliance = grantType != "refresh_token"
                if (compliance && "compliance" !in grant.scope.split(' ')) grant.scope += " compliance"
                send(200, issue(grant, null, withIdToken = !compliance))
            }
            else -> throw HttpFailure(400, oauthError("unsupported_grant_type", "grant_type $grantType"))
        }
    }

    private fun issue(grant: Grant, nonce: String?, withIdToken: Boolean) = buildJsonObject {
        val access = randomToken()
        val refresh = randomToken()
        accessTokens[access] = AccessToken(grant, System.currentTimeMillis() + lifetimeSeconds * 1000)
        refreshTokens[refresh] = grant
        if (withIdToken) put("id_token", idToken(grant, nonce))
        put("access_token", access)
        put("refresh_token", refresh)
        put("expires_in", lifetimeSeconds)
        put("token_type", "Bearer")
        if (withIdToken) put("scope", grant.scope)
    }

    private fun claims(user: JsonObject) = buildJsonObject {
        put("sub", user.req("id"))
        put("email", user.req("email"))
        put("email_verified", true)
        put("given_name", user.req("givenName"))
        put("family_name", user.req("familyName"))
        put("name", user.req("givenName") + " " + user.req("familyName"))
        put("preferred_username", user.str("preferredUsername") ?: user.req("email"))
        put("organisation_ids", user["organisationIds"] ?: JsonArray(emptyList()))
    }

    private fun idToken(grant: Grant, nonce: String?): String {
        val user = user(grant.userId)!!
        val now = System.currentTimeMillis() / 1000
        val payload = buildJsonObject {
            put("iss", baseUrl)
            put("aud", grant.clientId)
            put("iat", now)
            put("nbf", now)
            put("exp", now + lifetimeSeconds)
            put("auth_time", grant.authTime)
            if (nonce != null) put("nonce", nonce)
            claims(user).forEach { (k, v) -> put(k, v) }
            user["reauthenticateEverySeconds"]?.jsonPrimitive?.longOrNull?.let { every ->
                put("compliance", buildJsonObject {
                    put("explicit_reauthentication_required_every", every)
                    put("error", JsonNull)
                })
            }
        }
        val header = buildJsonObject { put("alg", "RS256"); put("typ", "JWT"); put("kid", keyId) }
        val input = base64Url(header.toString().toByteArray()) + "." + base64Url(payload.toString().toByteArray())
        return input + "." + base64Url(rsaSign(input.toByteArray()))
    }

    /** RFC 7009: always 200; a refresh token ends its whole sign-in, an access token only itself. */
    private fun HttpExchange.revoke(form: Map<String, String>) {
        val token = form["token"] ?: throw HttpFailure(400, oauthError("invalid_request", "token is required"))
        val clientId = form["client_id"]
        refreshTokens[token]?.takeIf { it.clientId == clientId }?.let { grant ->
            refreshTokens.values.removeIf { it === grant }
            accessTokens.values.removeIf { it.grant === grant }
        }
        accessTokens[token]?.takeIf { it.grant.clientId == clientId }?.let { accessTokens.remove(token) }
        send(200, null)
    }

    /**
     * Every claim of the user is returned whatever scope was granted, whereas OpenID Connect ties
     * the profile and email claims to those scopes.
     */
    private fun HttpExchange.userInfo() {
        val token = header { it == "authorization" }?.removePrefix("Bearer ")
        val (user, _) = token?.let(::authenticate)
            ?: throw HttpFailure(401, oauthError("invalid_token", "missing or invalid access token"), mapOf("WWW-Authenticate" to "Bearer error=\"invalid_token\""))
        send(200, claims(user))
    }

    /**
     * Any caller gets an answer here and no credentials are checked, whereas RFC 7662 requires the
     * introspection endpoint to authorize its caller.
     */
    private fun HttpExchange.introspect(form: Map<String, String>) {
        val token = form["token"].orEmpty()
        val access = accessTokens[token]?.takeIf { it.expiresAt > System.currentTimeMillis() }
        val grant = access?.grant ?: refreshTokens[token]
        send(200, buildJsonObject {
            put("active", grant != null)
            if (grant != null) {
                put("sub", grant.userId)
                put("client_id", grant.clientId)
                put("scope", grant.scope)
                put("token_type", if (access != null) "access_token" else "refresh_token")
                if (access != null) put("exp", access.expiresAt / 1000)
            }
        })
    }

    /**
     * This only redirects, or answers 200 when there is no target. No grant or token is ended, and
     * the target is not checked against registered URIs, whereas an OpenID provider's end-session
     * endpoint logs the user out of their session there.
     */
    private fun HttpExchange.endSession() {
        val q = query()
        val target = q["post_logout_redirect_uri"]
        if (target == null) return send(200, null)
        val state = q["state"]?.let { (if ('?' in target) "&" else "?") + "state=" + URLEncoder.encode(it, Charsets.UTF_8) }.orEmpty()
        responseHeaders.add("Location", target + state)
        send(302, null)
    }

    private fun rsaSign(bytes: ByteArray): ByteArray =
        Signature.getInstance("SHA256withRSA").run { initSign(keyPair.private); update(bytes); sign() }

    /** A minimal self-signed X.509 v3 certificate (DER) for the key, for the JWKS x5c/x5t members. */
    private fun selfSignedCertificate(): ByteArray {
        val algorithm = der(0x30, der(0x06, hex("2A864886F70D01010B")), der(0x05)) // sha256WithRSAEncryption
        val name = der(0x30, der(0x31, der(0x30, der(0x06, hex("550403")), der(0x0c, "Stand-in signing key".toByteArray()))))
        val utc = DateTimeFormatter.ofPattern("yyMMddHHmmss'Z'")
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        val validity = der(0x30, der(0x17, now.minusDays(1).format(utc).toByteArray()), der(0x17, now.plusYears(1).format(utc).toByteArray()))
        val serial = byteArrayOf(1) + ByteArray(8).also(random::nextBytes)
        val tbs = der(0x30, der(0xa0, der(0x02, byteArrayOf(2))), der(0x02, serial), algorithm, name, validity, name, publicKey.encoded)
        return der(0x30, tbs, algorithm, der(0x03, byteArrayOf(0) + rsaSign(tbs)))
    }

    private fun der(tag: Int, vararg parts: ByteArray): ByteArray {
        val content = parts.fold(ByteArray(0)) { acc, part -> acc + part }
        val size = content.size
        val length = when {
            size < 0x80 -> byteArrayOf(size.toByte())
            size < 0x100 -> byteArrayOf(0x81.toByte(), size.toByte())
            else -> byteArrayOf(0x82.toByte(), (size shr 8).toByte(), size.toByte())
        }
        return byteArrayOf(tag.toByte()) + length + content
    }

    private fun hex(text: String) = text.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    private fun unsigned(bytes: ByteArray) = if (bytes.size > 1 && bytes[0] == 0.toByte()) bytes.copyOfRange(1, bytes.size) else bytes

    private fun sha(algorithm: String, bytes: ByteArray) = MessageDigest.getInstance(algorithm).digest(bytes)

    private fun strings(vararg values: String) = JsonArray(values.map(::JsonPrimitive))

    private fun oauthError(error: String, description: String) = buildJsonObject {
        put("error", error)
        put("error_description", description)
    }

    companion object {
        const val DISCOVERY = "/.well-known/openid-configuration"
        const val JWKS = "/.well-known/openid-configuration/jwks"
        const val AUTHORIZE = "/connect/authorize"
        const val TOKEN = "/connect/token"
        const val REVOCATION = "/connect/revocation"
        const val USERINFO = "/connect/userinfo"
        const val INTROSPECT = "/connect/introspect"
        const val END_SESSION = "/connect/endsession"
        const val CHECK_SESSION = "/connect/checksession"
    }
}
