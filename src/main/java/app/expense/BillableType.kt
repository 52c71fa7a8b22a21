/*
 * The four billable options: none, contact, project, or all.
 */
package app.expense

enum class BillableType {
	None,
	Contact,
	Project,
	All
}
