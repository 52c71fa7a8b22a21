package app.ui

/**
 * Action that does nothing when invoked
 */
private object NoOpAction2 : () -> Unit {

    /**
     * Returns Unit, so it can stand wherever an empty callback is needed.
     */
    override fun invoke() = Unit
}
