package app.ui

/**
 * A wrapper around an action to invoke.
 */
class ActionWrapper(private val action: () -> Unit) : () -> Unit {

    /**
     * Delegates straight to the wrapped action and returns its result.
     */
    override fun invoke() =
        action.invoke()
}
