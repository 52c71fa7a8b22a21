/*
 * Declares the user-detail route's userId nav argument as a required string.
 */
package app.manageusers.ui

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal val userDetailUserIdArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    nullable = false
}
