/*
 * Adds the X-Xero-OrganisationId header to outgoing OkHttp requests that lack it or carry an empty
 * value, taking the value from the session held by the store. Requests that already have a
 * non-empty value keep it.
 */
package app.network.orgheader

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.internal.http.RealInterceptorChain
import java.io.IOException
import zenmedex.ZenmeDexStore
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Instrumented class OrgIdHeaderInterceptor(val zenmeDexService: ZenmeDexStore) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val original: Request = realChain.request()
        // Request customization: add the organisation header when the request has none
        val requestBuilder: Request.Builder = original.newBuilder()
        val orgId: String? = original.headers["X-Xero-OrganisationId"]
        if (orgId.isNullOrEmpty()) {
            // With no session nothing is added. header() replaces rather than appends, so a
            // present-but-empty value is overwritten.
            zenmeDexService.getSession()?.let { authResult ->
                requestBuilder.header("X-Xero-OrganisationId", authResult.orgId)
            }
        }
        return realChain.proceed(OkHttp3Instrumentation.build(requestBuilder))
    }

    companion object
}
