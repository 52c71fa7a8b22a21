/*
 * Navigates to a user's bank-accounts route, for example userId "42" gives
 * "/expenses/users/42/bank-accounts"; the id is inserted as-is.
 */
package app.manageusers.ui

import androidx.navigation.NavHostController

internal class NavigateToBankAccountsFunction(private val receiver: NavHostController) : (String) -> Unit {
    override fun invoke(userId: String) {
        receiver.navigate("/expenses/users/{userId}/bank-accounts".replace("{userId}", userId))
    }
}
