/*
 * User identity with display name, avatar and a nullable list of bank account ids.
 */
package app.expense

data class User(
    val id: String,
    val displayName: String,
    val avatar: Avatar,
    val bankAccountIds: List<String>?,
)
