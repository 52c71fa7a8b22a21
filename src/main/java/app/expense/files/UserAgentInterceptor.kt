/*
 * An OkHttp interceptor that adds identifying headers to every outgoing request: a
 * semicolon-separated User-Agent with app and build version, Android API level, manufacturer and
 * model, plus version and client id headers. The request is rebuilt and passed on through the
 * instrumentation wrapper.
 */
package app.expense.files

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import errorreporting.AppSection
import errorreporting.ErrorLogger
import java.util.regex.Pattern
import okhttp3.Interceptor
import okhttp3.Response

@Suppress("MagicNumber")
@Instrumented
class UserAgentInterceptor(
    private val application: Application,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val userAgent =
            request.newBuilder().apply {
                // Falls back to 0 and logs the error when the package cannot be found, so the
                // request still goes out.
                val versionCode =
                    try {
                        application.packageManager.getPackageInfo(application.packageName, 0).versionCode
                    } catch (e: PackageManager.NameNotFoundException) {
                        ErrorLogger.recordError(e, AppSection.Shell)
                        0
                    }
                val androidApiVersion = Build.VERSION.SDK_INT
                // Semicolons separate the User-Agent fields, so they are stripped from
                // manufacturer and model; a model of "A;B" becomes "AB".
                val manufacturer =
                    Pattern.compile(";").matcher(Build.MANUFACTURER).replaceAll("")
                val model = Pattern.compile(";").matcher(Build.MODEL).replaceAll("")

                // header replaces any existing value for this name rather than adding a second
                // one.
                header(
                    "User-Agent",
                    "XeroExpenses;" +
                        "4.0.0;" +
                        "$versionCode;" +
                        "Android;" +
                        "$androidApiVersion;" +
                        "$manufacturer;" +
                        model,
                )

                // Read again with the same fallback of 0.
                val xeroVersion =
                    try {
                        application.packageManager.getPackageInfo(application.packageName, 0).versionCode
                    } catch (e: PackageManager.NameNotFoundException) {
                        ErrorLogger.recordError(e, AppSection.Shell)
                        0
                    }
                header("X-Xero-Version", "XeroExpenses 4.0.0($xeroVersion) Android")
                header("X-Xero-ClientID", "XeroMe")
            }

        return chain.proceed(OkHttp3Instrumentation.build(userAgent))
    }

    companion object
}
