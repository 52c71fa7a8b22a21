/*
 * Supplies the composable used as the user details screen's navigation icon.
 */
package app.expenses.userdetails

import androidx.compose.runtime.Composable
import app.ui.BackButton

internal object UserDetailsComposables {

    val previewContent: @Composable () -> Unit = {
        BackButton()
    }
}
