/*
 * Configures a navigation argument as a non-nullable string type; the picker route applies it to
 * selectedId.
 */
package app.submitter

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object SelectedIdArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.nullable = false
    }
}
