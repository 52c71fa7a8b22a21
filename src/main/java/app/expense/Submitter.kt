/*
 * Submitter's id, display name, and the ids of their bank accounts.
 */
package app.expense

data class Submitter(
	val id: String,
	val displayName: String,
	val bankAccountIds: List<String>
)
