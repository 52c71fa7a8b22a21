/*
 * Forwards error-level Timber logs that carry a throwable to New Relic as handled exceptions,
 * tagged with the domain and the first message line.
 */
package errorreporting

import android.util.Log
import com.newrelic.agent.android.NewRelic
import com.obvedex.exceptions.ApiRequestException
import com.obvedex.exceptions.NetworkException
import timber.log.Timber

class CrashReportingTree : Timber.Tree() {
    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        if (t is NetworkException || t is ApiRequestException) return
        val errorType = tag ?: "unknown"
        // Timber.e(throwable) with no message logs the stack trace, so only its first line is
        // kept, which is the exception's toString.
        val errorMessage = message.split("\n").firstOrNull() ?: "unknown"

        if (priority == Log.ERROR) {
            t?.let { throwable ->
                NewRelic.recordHandledException(
                    throwable,
                    mapOf(
                        "Domain" to errorType,
                        "Message" to errorMessage
                    )
                )
            }
        }
    }
}
