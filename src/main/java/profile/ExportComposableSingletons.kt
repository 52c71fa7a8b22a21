/*
 * Holds one Export label composable as a shared lambda instance.
 */
package profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ExportComposableSingletons {

    val exportButton: @Composable () -> Unit = {
        Text("Export")
    }
}
