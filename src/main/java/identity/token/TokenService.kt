package identity.token

import com.obvedex.identity.IdentityData
import com.obvedex.identity.infrastructure.error.IdentityNetworkException
import com.obvedex.identity.services.token.UpdateRefreshTokenResponse
import events.EventService
import app.identity.session.IdentityErrorHandler
import app.identity5.EnvironmentResolver
import identity.IdentityConfig
import identity.IdentityEvent
import identity.mapper.parseIdentity
import identity.openid.OpenIdService
import identity.response.unwrapResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

/**
 * Holds the persisted identity and keeps its access token usable, refreshing through the OpenID
 * token endpoint under a lock shared by every instance. Callers get a token from
 * requireValidToken, which may first run updateRefreshToken and then either returns the stored
 * token or refreshes and saves a new one. clearActiveToken removes the stored token and tries to
 * revoke its refresh token. Every event logs only the last two characters of a refresh token.
 */
class TokenService(
    private val api: TokenApi,
    private val storage: IdentityTokenStore,
    private val configProvider: EnvironmentResolver,
    private val configFetcher: OpenIdService,
    private val errorHandler: IdentityErrorHandler,
    private val eventLogger: EventService,
    private val sdk: IdentityConfig,
) {
    /**
     * True while the cleanup behaviour runs in [clearActiveToken]; refresh failures in that time
     * are rethrown instead of being reported.
     */
    private val clearing = AtomicBoolean()

    /**
     * The whole clearing sequence in clearActiveToken runs on this IO dispatcher.
     */
    private val context: CoroutineContext = Dispatchers.IO

    /**
     * Removes token from store. Revokes refresh token if possible.
     */
    suspend fun clearActiveToken() {
        // With no stored identity, nothing is cleared, logged or revoked.
        storage.loadIdentityData()?.also { data ->
            withContext(context) {
                clearing.set(true)
                // A failing cleanup is swallowed, so the flag is still reset and the token still
                // removed.
                runCatching {
                    sdk.cleanupBehaviour.cleanup()
                }
                clearing.set(false)
                // The token is removed before revocation is tried, so it is gone locally even when
                // the revocation request fails; revocation uses the data captured above.
                storage.storage.remove("com.obvedex.identity.integration.IDENTITY_TOKEN_KEY")
                eventLogger.log(
                    IdentityEvent.ActiveTokenCleared(
                        data.userData.userId,
                        data.tokenData.refreshToken.takeLast(2)
                    )
                )
                // Any exception in config lookup, the request or unwrapping is caught here, so a
                // failed revocation never reaches the caller.
                runCatching {
                    val config = configFetcher.getOpenIdConfig()
                    val environment = configProvider.selectEnvironment()

                    Logger.instance.log("Revoking token")
                    val nonce = UUID.randomUUID().toString()

                    val response = api.revokeToken(
                            url = config.revocationEndpoint,
                            clientId = environment.clientId,
                            refreshToken = data.tokenData.refreshToken,
                            correlationId = nonce
                    )

                    // The event records the raw response status before it is unwrapped.
                    eventLogger.log(
                        IdentityEvent.TokenRevocation(
                            data.userData.userId,
                            data.tokenData.refreshToken.takeLast(2),
                            response.isSuccessful()
                        )
                    )
                    response.unwrapResponse(nonce)
                    Logger.instance.log("Token revoked")
                }
            }
        }
    }

    fun getIdentityData(): IdentityData? {
        return storage.loadIdentityData()
    }

    suspend fun getAppInstanceId(): String? {
        // With MFA disabled this returns null, and the refresh requests then send a null app
        // instance id.
        if (sdk.mfaBehaviour.isEnabled()) {
            return sdk.mfaBehaviour.getAppInstanceId()
        }

        return null
    }

    suspend fun getTotp(sub: String): String? {
        if (sdk.mfaBehaviour.isEnabled()) {
            return sdk.mfaBehaviour.getTotp(sub)
        }

        return null
    }

    internal suspend fun requireValidToken(forceRefresh: Boolean): IdentityData {
        val currentStoredToken = storage.loadIdentityData()
        // A missing token gives null, which is not false, so no update is attempted. Example:
        // stored scopes ["openid"] lack "compliance", so updateRefreshToken runs first. It is
        // called before taking refreshMutex because that Mutex is not reentrant and
        // updateRefreshToken locks it too.
        if (currentStoredToken?.tokenData?.scopes?.contains("compliance") == false) {
            updateRefreshToken()
        }

        // The token is reloaded under the lock, so a caller that waited picks up a token another
        // caller has just refreshed.
        refreshMutex.withLock {
            var token = storage.loadIdentityData()
                    ?: error("Attempted to requireValidToken with no token stored in the TokenStorage")

            // Don't refresh token if it has longer than 10 seconds remaining
            // (unless refresh explicitly required)
            if (token.tokenData.expiresAt - System.currentTimeMillis() > TimeUnit.SECONDS.toMillis(10)
                    && !forceRefresh
                    && token.tokenData.scopes.contains("compliance")) {
                // Example: expiresAt is now + 15000 ms, 15000 > 10000, forceRefresh is false and
                // the scope is present, so the stored token is returned with no request.
                return token
            }

            val config = configFetcher.getOpenIdConfig()
            val environment = configProvider.selectEnvironment()

            Logger.instance.log("Refreshing token")

            val nonce = UUID.randomUUID().toString()

            runCatching {
                // This throws before any request is made, and the failure branch then reports
                // TokenRefreshPreviouslyFailed.
                if (token.tokenData.refreshToken == "invalid_grant") {
                    throw IdentityNetworkException.TokenPreviouslyInvalid()
                }

                eventLogger.log(IdentityEvent.TokenRefreshStarted(token.userData.userId, token.tokenData.refreshToken.takeLast(2)))
                val appInstanceId = getAppInstanceId()
                val totp = getTotp(token.userData.userId)

                val response = api.refreshAccessToken(
                    url = config.tokenEndpoint,
                    clientId = environment.clientId,
                    refreshToken = token.tokenData.refreshToken,
                    correlationId = nonce,
                    appInstanceId = appInstanceId,
                    totp = totp,
                    grantType = "refresh_token"
                )

                // The refreshed identity is saved before the success event is logged and before it
                // is returned.
                val newToken =
                    parseIdentity(response.unwrapResponse(nonce), config)
                storage.saveIdentityData(newToken)
                eventLogger.log(
                    IdentityEvent.TokenRefreshSucceeded(
                        newToken.userData.userId,
                        token.tokenData.refreshToken.takeLast(2),
                        newToken.tokenData.refreshToken.takeLast(2)
                    )
                )

                // Reassigning token makes both returns below hand back the new identity.
                token = newToken
            }.onFailure { error ->
                if (error is IdentityNetworkException.ErrorResponse && (error.serverMessage ?: "").contains("invalid_grant")) {
                    // Mark the stored refresh token as invalid so later refreshes fail without a request
                    storage.saveIdentityData(token.copy(tokenData = token.tokenData.copy(refreshToken = "invalid_grant")))
                }

                // Only the sentinel exception gets its own event; every other failure, including
                // the invalid_grant response, logs TokenRefreshFailed.
                val event = when (error) {
                    is IdentityNetworkException.TokenPreviouslyInvalid -> IdentityEvent.TokenRefreshPreviouslyFailed(
                        token.userData.userId
                    )

                    else -> IdentityEvent.TokenRefreshFailed(token.userData.userId, token.tokenData.refreshToken.takeLast(2))
                }

                // While clearActiveToken runs its cleanup, the error leaves this method and the
                // lock is released. It is neither logged nor passed to the error handler.
                if (clearing.get()) {
                    throw error
                } else {
                    eventLogger.log(event)
                    errorHandler.handleError(error)
                }
            }.onSuccess {
                return token
            }
            // Reached only after a failure that was reported. The token loaded under the lock is
            // returned, so the caller gets the old refresh token even when storage now holds the
            // invalid_grant marker.
            return token
        }
    }

    /**
     * Unlike the refresh path, a direct save also logs ActiveTokenSet.
     */
    fun saveIdentityData(identityData: IdentityData) {
        storage.saveIdentityData(identityData)
        eventLogger.log(
            IdentityEvent.ActiveTokenSet(
                identityData.userData.userId,
                identityData.tokenData.refreshToken.takeLast(2)
            )
        )
    }

    /**
     * Swaps only the refresh token in storage for one issued with the custom grant type below. The
     * rest of the token data, including scopes, is kept. Every failure is swallowed silently.
     */
    suspend fun updateRefreshToken() {
        refreshMutex.withLock {
            // It throws before runCatching, so a missing token reaches the caller.
            val token = storage.loadIdentityData()
                ?: error("Attempted to requireValidToken with no token stored in the TokenStorage")

            runCatching {
                val config = configFetcher.getOpenIdConfig()
                val environment = configProvider.selectEnvironment()

                Logger.instance.log("Refreshing refresh token")
                val nonce = UUID.randomUUID().toString()
                val appInstanceId = getAppInstanceId()
                val totp = getTotp(token.userData.userId)

                val scope = "xo_refresh_compliance"
                val response = api.refreshAndUpdateToken(
                    url = config.tokenEndpoint,
                    clientId = environment.clientId,
                    refreshToken = token.tokenData.refreshToken,
                    correlationId = nonce,
                    appInstanceId = appInstanceId,
                    totp = totp,
                    grantType = scope
                )

                val body = response.unwrapResponse<UpdateRefreshTokenResponse>(nonce)

                // Nothing is saved unless the whole request and unwrapping succeed.
                storage.saveIdentityData(token.copy(tokenData = token.tokenData.copy(refreshToken = body.refreshToken)))
            }
        }
    }

    companion object {
        /**
         * Being in the companion, this one lock serialises refreshes across all TokenService
         * instances.
         */
        val refreshMutex = Mutex()
    }
}
