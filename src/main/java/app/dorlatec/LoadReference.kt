/*
 * Retry callback for the load-failure widget; it calls the presenter's load.
 */
package app.dorlatec

internal class LoadReference(private val receiver: AssignBankAccountState) : () -> Unit {
    override fun invoke() {
        receiver.load()
    }
}
