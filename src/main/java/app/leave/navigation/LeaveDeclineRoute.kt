/*
 * Declares the decline destination under details, which carries a required string leaveId path
 * argument.
 */
package app.leave.navigation

import android.os.Bundle
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav.ComposeDestination

object LeaveDeclineRoute : ComposeDestination<String>(
    route = "details/{leaveId}/decline",
    arguments = listOf(
        navArgument(name = "leaveId") {
            type = NavType.StringType
            nullable = false
        }
    )
) {
    override fun parseEntry(bundle: Bundle?): String {
        // Throws IllegalArgumentException if the bundle is null or holds no leaveId.
        return requireNotNull(bundle?.getString("leaveId"))
    }
}
