/*
 * Thin Timber wrappers; the record calls tag the log with the section name, which
 * CrashReportingTree sends as Domain.
 */
package errorreporting

import timber.log.Timber

object ErrorLogger {
    fun logMessage(message: String?) {
        Timber.d(message)
    }

    fun recordError(throwable: Throwable, section: AppSection) {
        // The tag lasts for one log call on this thread, so it must be set before e.
        Timber.tag(section.name)
        Timber.e(throwable)
    }

    fun recordErrorWithMessage(throwable: Throwable, section: AppSection, message: String) {
        Timber.tag(section.name)
        Timber.e(throwable, message)
    }
}
