package logging

import timber.log.Timber

/**
 * Log output of the identity part, written through Timber.
 */
object Logger {

    /**
     * The same object, for callers that reach the logger through an instance.
     */
    val instance: Logger
        get() = this

    fun log(message: String) {
        Timber.i(message)
    }

    /**
     * Finer-grained than [log], for step-by-step tracing.
     */
    fun trace(message: String) {
        Timber.v(message)
    }
}
