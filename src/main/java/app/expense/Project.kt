/*
 * Project with id and name, linked to one Contact.
 */
package app.expense

import app.expense.Recipient.Contact

data class Project(
	val id: String,
	val name: String,
	val contact: Contact
)
