/*
 * Holds projects and contacts, each defaulting to an empty list.
 */
package app.expense

import app.expense.Recipient.Contact

data class BillableResults(
	val projects: List<Project> = emptyList(),
	val contacts: List<Contact> = emptyList()
)
