package app.expense

/**
 * Every project carries a non-null contact alongside its id and name.
 */
data class Project(
	val id: String,
	val name: String,
	val contact: Contact
)
