/*
 * Declares the bank-accounts route's userId nav argument as a required string.
 */
package app.manageusers.ui

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal val bankAccountsUserIdArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    nullable = false
}
