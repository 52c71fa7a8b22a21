package app.billable

import app.expense.Billable
import app.expense.Contact

/**
 * Wraps a contact as a billable customer for a no-arg click handler.
 */
private class SelectContactLambda(private val onEvent: (Billable) -> Unit, private val contact: Contact) : () -> Unit {
  override fun invoke() = onEvent(Billable.BillableCustomer(contact))
}
