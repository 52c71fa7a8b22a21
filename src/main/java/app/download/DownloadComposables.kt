/*
 * Holds fixed composable lambdas that show download-related labels, plus an empty lambda for slots
 * where nothing should be drawn.
 */
package app.download

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object DownloadComposables {

    val downloadingText: @Composable () -> Unit = { Text("Downloading") }

    val pleaseWaitText: @Composable () -> Unit = { Text("Please wait, download in progress") }

    val cancelText: @Composable () -> Unit = { Text("Cancel") }

    val emptyContent: @Composable () -> Unit = { }
}
