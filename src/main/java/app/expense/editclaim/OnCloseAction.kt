package app.expense.editclaim

/** The editor's close-and-retry action: the claim is loaded again, from the server ([onDismiss] with true). */
internal class OnCloseAction(private val onDismiss: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() = onDismiss(true)
}
