/*
 * Adapts a Boolean callback into a no-argument one that always passes true.
 */
package app.expense.details

class ConfirmDeleteLambda(
    private val onSuccess: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSuccess(true)
    }
}
