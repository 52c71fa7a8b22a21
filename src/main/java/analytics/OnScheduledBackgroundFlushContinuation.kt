package analytics

/**
 * Same steps as onApplicationBackground, persisting before the flush.
 */
suspend fun BeanieInteractor.onScheduledBackgroundFlush() {
    eventsRecorder.persist()

    flusher.api()
}
