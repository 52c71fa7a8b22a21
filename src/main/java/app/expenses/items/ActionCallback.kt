/*
 * Wraps a no-argument lambda in a named class; invoking it simply runs that lambda.
 */
package app.expenses.items

class ActionCallback(val action: () -> Unit) : () -> Unit {
    override operator fun invoke() = action()
}
