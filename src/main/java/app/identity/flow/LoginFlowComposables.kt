/*
 * Compose content for the lock screen, plus a themed preview of the same content.
 */
package app.identity.flow

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.snackbar.AppTheme
import app.snackbar.BodyText

object LoginFlowComposables {
    val lockScreenContent: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The Box aligns children to TopStart, but this child overrides that with Center and
            // is fixed at 60 by 60 dp.
            BodyText(modifier = Modifier.align(Alignment.Center).size(60.dp, 60.dp))
        }
    }

    /**
     * The preview wraps the same lambda in AppTheme.ThemedContent so it renders under the app
     * theme.
     */
    val lockScreenPreview: @Composable () -> Unit = {
        AppTheme.ThemedContent(content = lockScreenContent)
    }
}
