/*
 * Scheduled flush: persists recorded events first, then flushes the second repository.
 */
package analytics

internal suspend fun BeanieInteractor.onScheduledBackgroundFlush() {
    eventsRecorder.flush()

    flusher.flush()
}
