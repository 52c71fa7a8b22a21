/*
 * Describes one user: identity, avatar, a set of permissions and an optional list of bank account
 * ids.
 */
package app.expense

data class AppUser(
    val id: String,
    val email: String,
    val displayName: String,
    val avatar: Avatar,
    val permissions: AppUserPermissions,
    val bankAccountIds: List<String>?
)
