/*
 * Shared no-argument callback that does nothing when invoked.
 */
package profile

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
