package expense.ui

/**
 * Shared no-op object for places that require a click callback.
 */
object EmptyClickHandler: () -> Unit {
    override fun invoke() {
        // Empty implementation
    }
}
