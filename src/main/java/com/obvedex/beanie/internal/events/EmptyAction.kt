package com.obvedex.beanie.internal.events

/**
 * Action that does nothing.
 */
internal object EmptyAction : () -> Unit {
    /**
     * The value EventRepository's lazy flush property yields after the one-time flush.
     */
    override fun invoke() {
    }
}
