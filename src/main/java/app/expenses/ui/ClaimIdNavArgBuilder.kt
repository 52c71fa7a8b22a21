/*
 * Configures the claimId navigation argument as a required, non-nullable string.
 */
package app.expenses.ui

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ClaimIdNavArgBuilder : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.nullable = false
    }
}
