/*
 * Points each outgoing request at the base URL stored under this interceptor's key. Scheme, host
 * and port come from that base URL, and its path segments are added first. The request's own path
 * segments and query parameters then follow, and the base URL is looked up again on every request.
 */
package identity

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class BaseUrlInterceptor(
    private val key: String,
    identityService: IdentityService,
) : Interceptor {

    private val configProvider: () -> IdentityService = { identityService }

    override fun intercept(chain: Interceptor.Chain): Response {
        val routes = configProvider().lockChange.baseUrls
        // A missing key fails the request with NullPointerException instead of sending it to its
        // original host.
        val baseUrl = routes[key] ?: throw NullPointerException("Url for key $key cannot be null.")

        val baseWrapperUrl = baseUrl.toHttpUrl()

        val urlBuilder = HttpUrl.Builder()
            .scheme(baseWrapperUrl.scheme)
            .host(baseWrapperUrl.host)
            .port(baseWrapperUrl.port)
        addPathSegments(urlBuilder, baseWrapperUrl.encodedPathSegments)

        val request = chain.request()
        val host = request.url
        // Example: base path /v2 and request path /users?id=5 give /v2/users?id=5 on the base
        // host, and any fragment of the request is dropped.
        addPathSegments(urlBuilder, host.encodedPathSegments)

        for (index in 0 until host.querySize) {
            urlBuilder.addEncodedQueryParameter(host.queryParameterName(index), host.queryParameterValue(index))
        }
        return chain.proceed(
            request.newBuilder()
                .url(urlBuilder.build())
                .build(),
        )
    }
}
