/*
 * Routes analytics results to Timber logs and to an optional sink. LogEventDispatcher picks a log
 * lambda by result type and passes the text to writeLogChunks, which appends any stack trace and
 * logs the text in pieces under the tag BeanieAnalytics. reportError and reportWarning wrap a
 * message as ErrorResult or FailureResult for eventSink, and do nothing while it is null.
 */
package analytics

import beanie.BeanieEventResult
import java.io.PrintWriter
import java.io.StringWriter

public object BeanieLogger {
    public object LogEventDispatcher : (BeanieEventResult) -> Unit {
        override fun invoke(result: BeanieEventResult) {
            // Each result kind has its own lambda: SuccessResult goes to verbose, SuccessV2Result
            // to debug, ErrorResult to info and FailureResult to warning.
            when (result) {
                is BeanieEventResult.SuccessResult -> {
                    writeLogChunks("Queued event '${result.event.eventName}'", null, VerboseLogLambda)
                }

                is BeanieEventResult.SuccessV2Result -> {
                    writeLogChunks("Queued v2 event '${result.eventV2.type}'", null, DebugLogLambda)
                }

                is BeanieEventResult.ErrorResult -> {
                    writeLogChunks(result.message, result.cause, InfoLogLambda)
                }

                is BeanieEventResult.FailureResult -> {
                    writeLogChunks(result.message, result.cause, WarningLogLambda)
                }
            }
        }
    }

    private fun writeLogChunks(message: String, e: Throwable?, logger: (String, String) -> Unit) {
        val stackTrace = e?.run {
            val sw = StringWriter(256)
            val pw = PrintWriter(sw, false)
            printStackTrace(pw)
            pw.flush()
            sw.toString()
        }

        // A null stack trace is joined as the text null, so a message without a throwable ends in
        // a line reading null.
        val fullLogSegment = listOf(message, stackTrace).joinToString("\n")

        // Split the text into chunks of at most 3999 characters
        val input = fullLogSegment
        val length = input.length
        // Ceiling division: 8000 characters give 2 + 1 = 3 chunks, 3999 give 1, and empty text
        // gives 0, so nothing is logged.
        val size = (length / 3999) + (if (length % 3999 == 0) 0 else 1)

        val chunks = ArrayList<String>(size)
        var index = 0
        while (index in 0 until length) {
            val newIndex = index + 3999
            // The range check caps the last chunk at length and also catches an index that
            // overflowed; 8000 characters yield 0-3999, 3999-7998 and 7998-8000.
            chunks.add(input.subSequence(index, if (newIndex in 0..length) newIndex else length).toString())
            index = newIndex
        }

        for (chunk in chunks) {
            logger.invoke("BeanieAnalytics", chunk)
        }
    }

    // Receives every queued event and reported problem; null disables reporting.
    public var eventSink: ((BeanieEventResult) -> Unit)? = null

    /**
     * Default handler that writes every result to the log.
     */
    public val handler: (BeanieEventResult) -> Unit = LogEventDispatcher

    internal fun reportError(message: String, exception: Throwable?): Unit? =
        eventSink?.invoke(BeanieEventResult.ErrorResult(message, exception))

    internal fun reportWarning(message: String, exception: Throwable?): Unit? =
        eventSink?.invoke(BeanieEventResult.FailureResult(message, exception))
}
