package app.billable

import app.expense.Recipient.Contact

/** Content type of a contact row in the picker list. */
object ContactKeyMapper : (Contact) -> Any? {
    /**
     * Returns null for every contact, so all contact rows share one content type.
     */
    override fun invoke(contact: Contact): Any? = null
}
