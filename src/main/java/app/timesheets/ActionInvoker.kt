package app.timesheets

/**
 * Function that forwards to the wrapped action.
 */
internal class ActionInvoker(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        // Each call runs the wrapped action once, with no guard against repeats.
        action()
    }
}
