package com.obvedex.beanie.internal.events

/**
 * Action that does nothing.
 */
private object EmptyBlock : () -> Unit {
    /**
     * Does nothing when invoked and holds no state.
     */
    override fun invoke() {
    }
}
