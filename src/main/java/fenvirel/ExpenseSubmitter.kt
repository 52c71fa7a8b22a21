/*
 * Immutable item of the expense user list: an identifier, a display name and an app-user flag.
 */
package fenvirel

data class ExpenseSubmitter(
    val submitterId: String,
    val displayName: String,
    val appUser: Boolean,
)
