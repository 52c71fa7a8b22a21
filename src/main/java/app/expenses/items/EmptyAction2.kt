/*
 * A single shared callback object that does nothing when invoked.
 */
package app.expenses.items

object EmptyAction2 : () -> Unit {
    override operator fun invoke()  = Unit
}
