/*
 * Immutable user record in which only the full name may be absent.
 */
package user

data class User(
    val id: String,
    val fullName: String?,
    val email: String,
)
