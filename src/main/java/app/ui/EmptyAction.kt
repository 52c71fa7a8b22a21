/*
 * Shared no-op callback, usable wherever a () -> Unit is required.
 */
package app.ui

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
