/*
 * Navigates to a user's detail route, placing userId unchanged into the path, for example
 * "/expenses/users/42".
 */
package app.manageusers.ui

import androidx.navigation.NavHostController

internal class NavigateToUserDetailsFunction(private val receiver: NavHostController) : (String) -> Unit {
    override fun invoke(userId: String) {
        receiver.navigate("/expenses/users/{userId}".replace("{userId}", userId))
    }
}
