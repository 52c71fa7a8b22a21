package app.network.orgheader

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import cw.g_2
import java.io.IOException
import zenmedex.ZenmeDexStore
import xv.a0_2
import xv.f0_2
import xv.v_2

/**
 * Adds the organisation header from the current session to outgoing requests.
 */
@Instrumented class OrgIdHeaderInterceptor(val zenmeDexService: ZenmeDexStore) : v_2 {

    @Throws(IOException::class)
    override fun intercept(chain: v_2.a_2): f0_2 {
        val realChain = chain as g_2
        val original: a0_2 = realChain.e
        // Request customization: add the organisation header when the request has none
        val requestBuilder: a0_2.a_2 = a0_2.a_2(original)
        // A header the caller already set takes precedence; it is only added when missing or
        // empty.
        val orgId: String? = original.c.d("X-Xero-OrganisationId")
        if (orgId.isNullOrEmpty()) {
            // With no session, the request goes out without the header.
            zenmeDexService.getSession()?.let { authResult ->
                requestBuilder.d("X-Xero-OrganisationId", authResult.orgId)
            }
        }
        return realChain.a(OkHttp3Instrumentation.build(requestBuilder))
    }

    companion object
}
