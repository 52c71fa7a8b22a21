/*
 * Full-screen preview of a captured image with a button that accepts it. When the second URI has a
 * non-empty scheme, that URI is shown first, and a secondary button hands the display flag to
 * ToggleAction. Otherwise only originUri is shown. The accept button passes whichever URI is
 * displayed to onProceed.
 */
package app.capture

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.net.toFile
import androidx.compose.ui.unit.dp
import app.document.FileDocument
import app.ui.PrimaryButton
import app.ui.SecondaryButton

@Composable
fun UriPreview(originUri: Uri, uri: Uri?, onProceed: (uri: Uri) -> Unit) {
    Scaffold(
        topBar = {
            PhotoPreviewComposables.PreviewIconContent()
        }
    ) { contentPadding ->
        val hasUri = uri?.scheme?.isNotEmpty() ?: false
        // remember has no key, so the flag survives recomposition and a new uri does not reset it.
        val showOriginal = remember { mutableStateOf(hasUri) }
        // The flag starts true only when uri has a scheme, which is why uri!! holds at first. True
        // shows uri; false shows originUri.
        val shownUri = if (showOriginal.value) uri!! else originUri

        Column(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // weight(1f) gives the image box the height left over after the accept button.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(Color.Black)
            ) {
                // toFile accepts only file-scheme URIs and throws on any other scheme.
                app.document.FileDocument(file = shownUri.toFile())

                if (hasUri) {
                    // Keyed on the state holder, so the same ToggleAction is reused across
                    // recompositions.
                    SecondaryButton(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(16.dp),
                        onClick = remember(showOriginal) { ToggleAction(showOriginal) },
                        content = {
                            CaptionContent(showOriginal)()
                        }
                    )
                }
            }
            // Rebuilt on each composition with the current shownUri, so a click sends the URI that
            // is on screen.
            PrimaryButton(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                onClick = InvokeWithUri(onProceed, shownUri),
                content = {
                    PhotoPreviewComposables.UsePhotoLabelContent()
                }
            )
        }
    }
}
