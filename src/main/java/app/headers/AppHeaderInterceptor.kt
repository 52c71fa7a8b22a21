/*
 * Adds three headers to each outgoing request: the Android SDK level, the device manufacturer and
 * model, and a fixed app version string. The changed builder is built through the New Relic
 * OkHttp3 instrumentation before the chain proceeds with it.
 */
package app.headers

import android.os.Build
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

@Instrumented
class AppHeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = OkHttp3Instrumentation.build(
            chain.request().newBuilder()
                .addHeader("X-Xero-Platform", "Android ${Build.VERSION.SDK_INT}")
                .addHeader("X-Xero-Device", "${Build.MANUFACTURER} ${Build.MODEL}")
                .addHeader("X-Xero-Version", "4.23.1")
        )

        return chain.proceed(request)
    }
}
