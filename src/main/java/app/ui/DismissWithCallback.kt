/*
 * A callable that first hides the dismiss state, then runs the caller's callback.
 */
package app.ui

import app.state.DismissState

internal class DismissWithCallback(
    private val state: DismissState,
    private val onDismiss: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        state.setVisible(false)
        onDismiss()
    }
}
