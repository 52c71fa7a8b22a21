package analytics

// Persists recorded events, then hands them to the flusher.
internal suspend fun BeanieInteractor.onApplicationBackground() {
    // Runs in the caller's context, not on the analytics thread.
    eventsRecorder.flush()
    flusher.flush()
}
