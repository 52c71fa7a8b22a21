/*
 * Handler for the top bar's check button; it calls the presenter's onUpdateClick.
 */
package app.dorlatec

internal class UpdateClickAction(private val presenter: AssignBankAccountState) : () -> Unit {
    override fun invoke() {
        presenter.onUpdateClick()
    }
}
