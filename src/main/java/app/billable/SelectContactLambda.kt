/*
 * A no-argument callback that passes its contact to onEvent as a BillableCustomer.
 */
package app.billable

import app.expense.Billable
import app.expense.Recipient.Contact

internal class SelectContactLambda(private val onEvent: (Billable) -> Unit, private val contact: Contact) : () -> Unit {
  override fun invoke() = onEvent(Billable.BillableCustomer(contact))
}
