/*
 * Handler for the footer button; it calls the presenter's onUpdateClick, just as the top bar's
 * check action does.
 */
package app.dorlatec

internal class UpdateClickReference(private val receiver: AssignBankAccountState) : () -> Unit {
    override fun invoke() {
        receiver.onUpdateClick()
    }
}
