/*
 * Sends each request with a bearer token from loadTokenData(false) and, on a 401, retries exactly
 * once with a token from loadTokenData(true). Token loading blocks the calling thread through
 * runBlocking. A failed load becomes a null token, and the request is then sent with no
 * Authorization header. A second 401 is returned as is, and log lines show only a token's last six
 * characters.
 */
package identity

import kotlinx.coroutines.runBlocking
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response

class IdentityAuthenticationInterceptor(
    private val configProvider: Function0<IdentityService>,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val identityService = configProvider()
        // The chain's hash tags both log lines of one intercept call so they can be matched up.
        val instanceId = chain.hashCode()
        val tokenData = runCatching {
            runBlocking {
                identityService.loadTokenData(false)
            }
        }.getOrNull()
        var response = chain.proceedWithBearer(tokenData?.accessToken)
        // On 401, fetch a refreshed token and retry the request once
        if (response.code == 401) {
            val token = tokenData?.accessToken?.let { token ->
                token.takeLast(6)
            }
            Logger.log(
                "IdentityAuthenticationInterceptor@$instanceId received 401 for token ...$token, retrying",
            )
            val retryTokenData = runCatching {
                runBlocking {
                    identityService.loadTokenData(true)
                }
            }.getOrNull()
            // The first response is closed before the retry so its body is not left open, and any
            // error while closing is ignored.
            runCatching {
                response.close()
            }
            response = chain.proceedWithBearer(retryTokenData?.accessToken)
            val retryToken = retryTokenData?.accessToken?.let { token ->
                token.takeLast(6)
            }

            Logger.log(
                "IdentityAuthenticationInterceptor@$instanceId retry received ${response.code} for " +
                    "token ...$retryToken, retry finished",
            )
        }

        return response
    }

    companion object {

        private fun Interceptor.Chain.proceedWithBearer(token: String?): Response {
            val req = request().newBuilder()
            // Any Authorization header already on the request is removed first, so at most the
            // loaded token is ever sent.
            if (token == null) {
                req.removeHeader("Authorization")
                return proceed(req.build())
            } else {
                req.removeHeader("Authorization")
                req.header("Authorization", "Bearer $token")
                return proceed(req.build())
            }
        }
    }
}
