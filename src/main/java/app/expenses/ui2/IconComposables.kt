/*
 * Exposes one shared composable lambda that draws the icon returned by l1.e_2.a(), with no content
 * description.
 */
package app.expenses.ui2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

object IconComposables {
    val iconContent: @Composable () -> Unit = { IconComposables.IconContent.invoke() }

    private object IconContent {
        @Composable
        operator fun invoke() {
            Icon(imageVector = l1.e_2.a(), contentDescription = null)
        }
    }
}
